package com.player.circle.entity;

import java.io.Serializable;

/**
 * An article handed to ArticleDetailActivity under "model".
 */
public class ArticleModel implements Serializable {
    public String url;
}

// Stand-in for LitePal's model base class (not served by any registry); no member is called.
package org.litepal.crud;

public class LitePalSupport {
}

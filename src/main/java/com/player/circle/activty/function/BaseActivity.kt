package com.player.circle.activty.function

import android.widget.Toast
import android.widget.VideoView
import com.ofniai.oxxboi.aaqg.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import ffmpeg.FFmpegRunner
import java.io.File

/**
 * Base of the video tools: a top bar with back and 保存, the picked video from the "videoPath" extra,
 * looping playback, and the listener that reports where FFmpeg saved the result.
 */
abstract class BaseActivity : com.player.circle.base.BaseActivity() {
    lateinit var videoPath: String

    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    abstract fun saveVideo()

    override fun getLayoutId(): Int = getLayoutResId()

    override fun initData() {
        initViews()
    }

    fun initTopBar(topBar: QMUITopBarLayout, title: String) {
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { saveVideo() }
    }

    /**
     * Takes the video path from the intent; without a readable file the screen says so and closes.
     */
    fun checkVideoPath(): Boolean {
        val path = intent.getStringExtra("videoPath")
        if (path == null || !File(path).isFile) {
            Toast.makeText(this, "视频文件不存在！", Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        videoPath = path
        return true
    }

    fun playVideo(videoView: VideoView, path: String) {
        videoView.setOnCompletionListener { videoView.start() }
        videoView.setVideoPath(path)
        videoView.start()
    }

    fun createFFmpegListener(out: String): FFmpegRunner.Listener {
        return object : FFmpegRunner.Listener {
            override fun onSuccess() {
                dismissLoading()
                Toast.makeText(this@BaseActivity, "已保存到：$out", Toast.LENGTH_LONG).show()
            }

            override fun onFailure(message: String) {
                dismissLoading()
                Toast.makeText(this@BaseActivity, "保存失败，请重试！", Toast.LENGTH_LONG).show()
            }
        }
    }
}

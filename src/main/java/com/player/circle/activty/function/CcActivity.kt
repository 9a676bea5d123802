/*
 * Trims the picked video. initViews sets up the top bar and, only when the "videoPath" extra names
 * a file, starts looping playback and two seek bars spanning the video's length in ms. Moving
 * either bar refreshes both labels, and releasing one seeks the player there. saveVideo, run by
 * the save button, rejects an end that is not after the start, pauses playback and hands an FFmpeg
 * command to FFmpegRunner with the base class's listener. onPause and onResume carry the playback
 * position across a pause.
 */
package com.player.circle.activty.function

import android.content.Context
import android.widget.SeekBar
import android.widget.Toast
import com.ofniai.oxxboi.aaqg.R
import com.player.circle.App
import com.quexin.pickmedialib.TimeUtils
import ffmpeg.FFmpegRunner
import kotlinx.android.synthetic.main.activity_fun_cc.*
import org.jetbrains.anko.startActivity
import java.util.Locale

/**
 * Trims the picked video to the part between the start and end bars (milliseconds).
 */
class CcActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, path: String, title: String) {
            context.startActivity<CcActivity>("videoPath" to path, "title" to title)
        }
    }

    /**
     * Set only when onPause finds the video playing; onResume seeks to it, so it stays 0 until
     * then.
     */
    private var resumePosition = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_fun_cc
    }

    override fun initViews() {
        initTopBar(topBar, intent.getStringExtra("title") ?: "视频裁剪")
        // On failure videoPath stays unset and the screen is already finishing, so nothing below
        // may read it.
        if (checkVideoPath()) {
            playVideo(video_view, videoPath)
            initSeekBars()
        }
    }

    private fun initSeekBars() {
        // Both bars span the whole video; the end starts at the full length, so saving at once
        // keeps everything.
        val duration = Jni.VideoUtils.getDuration(videoPath).toInt()
        seek_bar_start.max = duration
        seek_bar_end.max = duration
        seek_bar_start.progress = 0
        seek_bar_end.progress = duration
        showTimes()
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                showTimes()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Show the frame at the chosen point.
                video_view.seekTo(seekBar.progress)
            }
        }
        seek_bar_start.setOnSeekBarChangeListener(listener)
        seek_bar_end.setOnSeekBarChangeListener(listener)
    }

    private fun showTimes() {
        tv_start.text = String.format(Locale.US, "开始：%.1fs", seek_bar_start.progress / 1000f)
        tv_end.text = String.format(Locale.US, "结束：%.1fs", seek_bar_end.progress / 1000f)
    }

    override fun saveVideo() {
        val start = seek_bar_start.progress
        val end = seek_bar_end.progress
        // Equal bars are refused too, so the cut is at least 1 ms long.
        if (end <= start) {
            Toast.makeText(this, "结束时间需大于开始时间！", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("处理中...")
        // The name keeps the input's extension, dot included: a.mp4 gives video_<time>.mp4 in the
        // video folder.
        val out = App.getContext().getVideoDir() +
                "/video_" +
                TimeUtils.getCurrentTime() +
                videoPath.substring(videoPath.lastIndexOf("."))
        // -ss/-to after the input cut exactly at those times (the video is re-encoded).
        val command = "-i $videoPath -ss ${start / 1000f} -to ${end / 1000f} $out"
        // Start 2000 and end 7500 give -ss 2.0 -to 7.5 and a length of 5500 ms.
        FFmpegRunner.execute(command, (end - start).toLong(), createFFmpegListener(out))
    }

    override fun onPause() {
        if (video_view.isPlaying) {
            resumePosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!video_view.isPlaying) {
            video_view.seekTo(resumePosition)
            video_view.start()
        }
    }
}

/*
 * Reverses a video's picture, its sound or both with a single ffmpeg command and writes the result
 * to the app's video directory. The video plays as a preview, the two checkboxes choose which
 * command to run, and onPause and onResume keep the playback position.
 */
package com.player.circle.activty.function

import android.content.Context
import android.widget.Toast
import com.ofniai.oxxboi.aaqg.R
import com.player.circle.App
import com.quexin.pickmedialib.TimeUtils
import ffmpeg.FFmpegRunner
import kotlinx.android.synthetic.main.activity_fun_inverted.*
import org.jetbrains.anko.startActivity

class InvertedActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, path: String,title :String) {
            context.startActivity<InvertedActivity>("videoPath" to path)
        }
    }

    private var resumePosition = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_fun_inverted
    }

    override fun initViews() {
        initTopBar(topBar, "视频倒放")
        if (checkVideoPath()) {
            playVideo(video_view, videoPath)
        }
    }

    override fun saveVideo() {
        // With both boxes cleared there is nothing to reverse, so a toast is shown and no encoding
        // starts.
        if (!cb_inverted_audio.isChecked && !cb_inverted_video.isChecked) {
            Toast.makeText(this, "至少有一个视频或音频倒放！", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("处理中...")

        // The output keeps the input's extension, so clip.mov becomes video_<time>.mov.
        val out = App.getContext().getVideoDir() +
                "/video_" +
                TimeUtils.getCurrentTime() +
                videoPath.substring(videoPath.lastIndexOf("."))
        // This default covers both boxes being checked: picture and sound are both reversed.
        var command = "-i $videoPath -vf reverse -af areverse -preset superfast $out"
        if (cb_inverted_video.isChecked && !cb_inverted_audio.isChecked) {
            // Video only: no audio filter is given, so the sound stays in its original order.
            command = "-i $videoPath -vf reverse $out"
        }
        if (!cb_inverted_video.isChecked && cb_inverted_audio.isChecked) {
            // Audio only: -map 0 keeps every input stream, the video is copied without
            // re-encoding, and only the audio is reversed.
            command = "-i $videoPath -map 0 -c:v copy -af areverse $out"
        }
        FFmpegRunner.execute(command, Jni.VideoUtils.getDuration(videoPath), createFFmpegListener(out))
    }

    override fun onPause() {
        // The position is saved only while playing, so onResume seeks back to where the user left
        // off.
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

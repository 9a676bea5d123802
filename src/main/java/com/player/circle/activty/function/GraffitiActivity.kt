/*
 * Lets the user draw over a playing video and then burns that drawing into a new video file with
 * ffmpeg. When the player is prepared, the drawing canvas is sized once to the video's aspect
 * ratio, and the video's pixel size is recorded. The colour list, eraser toggle and seek bar set
 * up the drawing view, with seek bar progress offset by 5 to give the stroke width. saveVideo
 * scales the drawing back to the video's resolution on a worker thread, writes it as an image,
 * then starts the overlay command on the UI thread.
 */
package com.player.circle.activty.function

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ofniai.oxxboi.aaqg.R
import com.player.circle.App
import com.player.circle.adapter.ColorAdapter
import com.quexin.pickmedialib.ImageUtils
import com.quexin.pickmedialib.TimeUtils
import ffmpeg.FFmpegRunner
import kotlinx.android.synthetic.main.activity_fun_graffiti.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class GraffitiActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, path: String) {
            // The only extra is the video path; initViews reads it through checkVideoPath().
            context.startActivity<GraffitiActivity>("videoPath" to path)
        }
    }

    /**
     * Pixel size reported by the media player, kept so saveVideo can scale the drawing up to the
     * real frame size; zero until the first prepare.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * The prepared listener can run again, so this flag keeps the canvas from being resized and
     * re-initialised after the first time.
     */
    private var sizeSet = false
    private var resumePosition = 0

    override fun getLayoutResId(): Int {
        return R.layout.activity_fun_graffiti
    }

    override fun initViews() {
        initTopBar(topBar, "添加涂鸦")
        if (checkVideoPath()) {
            initVideoPlayer()
        }
    }

    private fun initVideoPlayer() {
        video_view.setOnPreparedListener {
            if (!video_view.isPlaying) {
                // Resumes where onPause left off; on first launch resumePosition is 0, so playback
                // starts from the beginning.
                video_view.seekTo(resumePosition)
                video_view.start()
            }
            if (sizeSet) {
                return@setOnPreparedListener
            }
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            // Fit the drawing area to the video's aspect ratio
            val params = graffiti_view.layoutParams
            // Example: a 1920x1080 video gives 1.78 and a 1080x1500 view gives 0.72, so the video
            // is wider and the canvas becomes 1080 wide by 1080/1.78 = 607 high.
            val video = videoWidth * 1f / videoHeight
            val graffiti = graffiti_view.width * 1f / graffiti_view.height
            if (video > graffiti) {
                params.width = graffiti_view.width
                params.height = (graffiti_view.width / video).toInt()
            } else {
                params.width = (video * graffiti_view.height).toInt()
                params.height = graffiti_view.height
            }
            graffiti_view.layoutParams = params
            graffiti_view.initCanvas(params.width, params.height)
            sizeSet = true
        }
        playVideo(video_view, videoPath)
        initColorPicker()
    }

    private fun initColorPicker() {
        val adapter = ColorAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectPosition(position)) {
                graffiti_view.setColor(adapter.getItem(position) as Int)
            }
        }
        recycler_graffiti.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (recycler_graffiti.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recycler_graffiti.adapter = adapter

        ib_graffiti_rubber.setOnClickListener {
            ib_graffiti_rubber.isSelected = !ib_graffiti_rubber.isSelected
            graffiti_view.setEraser(ib_graffiti_rubber.isSelected)
            // Moves the seek bar to the width of the newly active tool; because this is not a
            // drag, onStopTrackingTouch does not run and no width is written back.
            seek_bar_graffiti.progress = if (ib_graffiti_rubber.isSelected) {
                ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber_select)
                graffiti_view.getEraserWidth().toInt()
            } else {
                ib_graffiti_rubber.setImageResource(R.mipmap.ic_graffiti_rubber)
                graffiti_view.getGraffitiWidth().toInt()
            }
        }
        seek_bar_graffiti.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 is shown as width 5, matching the +5 applied when the width is set
                // below.
                tv_graffiti_size.text = "粗细：${progress + 5}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The width is applied only when the drag ends, and only to whichever tool is active,
            // the eraser or the pen.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (graffiti_view.isEraserMode()) {
                    graffiti_view.setEraserWidth((seek_bar_graffiti.progress + 5).toFloat())
                } else {
                    graffiti_view.setGraffitiWidth((seek_bar_graffiti.progress + 5).toFloat())
                }
            }
        })
    }

    override fun saveVideo() {
        // Nothing is encoded when the canvas is empty.
        if (!graffiti_view.hasGraffiti()) {
            showTip(topBar, "未添加涂鸦，无需保存")
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("处理中...")
        // Scaling and writing the bitmap run off the main thread; the ffmpeg run is posted back to
        // the UI thread.
        thread {
            // Scale the drawing to the video's resolution before overlaying it
            val graffitiBit = graffiti_view.getPaintBit()
            val matrix = Matrix()
            // Example: a 1080x607 canvas on a 1920x1080 video gives sx ≈ sy ≈ 1.78, so the scaled
            // drawing matches the frame size.
            val sx = videoWidth * 1f / graffitiBit.width
            val sy = videoHeight * 1f / graffitiBit.height
            matrix.postScale(sx, sy)
            val bit = Bitmap.createBitmap(
                    graffitiBit,
                    0,
                    0,
                    graffitiBit.width,
                    graffitiBit.height,
                    matrix,
                    true
            )
            val img = ImageUtils.saveBitmap(this, bit, App.getContext().getImagePath())
            val out = App.getContext().getVideoDir() +
                    "/video_" +
                    TimeUtils.getCurrentTime() +
                    ".mp4"
            // overlay draws the second input (the drawing) over the first at the top-left; since
            // both are the same size, the drawing covers the whole frame.
            val command = "-i $videoPath -i $img -filter_complex overlay $out"
            runOnUiThread {
                FFmpegRunner.execute(command, Jni.VideoUtils.getDuration(videoPath), createFFmpegListener(out))
            }
        }
    }

    override fun onPause() {
        // The position is stored only while playing, so onResume and the prepared listener seek
        // back to it.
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

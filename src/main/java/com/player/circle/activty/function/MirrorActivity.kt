package com.player.circle.activty.function

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ofniai.oxxboi.aaqg.R
import com.player.circle.App
import com.player.circle.ViewIds
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileUtils
import kotlin.math.min
import ffmpeg.FFmpegRunner
import videoedit.VideoClip

class MirrorActivity : BaseActivity(), TextureView.SurfaceTextureListener {

    private var viewCache: HashMap<Int, View?>? = null
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null
    private var savedPosition: Int = 0
    private var viewSize: Float = 0f
    private val transformMatrix = Matrix()
    /**
     * Starts true, so fitVideoToView applies a negative x scale and the first frame shown is
     * already flipped. saveVideo writes a file only while this is true.
     */
    private var mirrored = true

    override fun getLayoutResId(): Int = R.layout.activity_fun_mirror

    override fun initViews() {
        initTopBar(findCachedView(ViewIds.top_bar) as QMUITopBarLayout, "视频镜像")
        if (checkVideoPath()) {
            setupControls()
        }
    }

    private fun setupControls() {
        findCachedView(ViewIds.texture_view).let {
            (it as TextureView).surfaceTextureListener = this
            (findCachedView(ViewIds.mirror_button) as QMUIAlphaImageButton).also {
                it.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
            }.setOnClickListener {
                // Toggle the horizontal flip of the preview; the button tint shows the state.
                mirrored = !mirrored
                (findCachedView(ViewIds.mirror_button) as QMUIAlphaImageButton).also {
                    it.setColorFilter(if (mirrored) ContextCompat.getColor(this, R.color.colorPrimary) else Color.WHITE)
                }
                // Flips about the vertical line x = viewSize / 2. Two presses cancel out, so the
                // matrix alternates between flipped and unflipped.
                transformMatrix.postScale(-1F, 1F, viewSize / 2, 0F)
                (findCachedView(ViewIds.texture_view) as TextureView).also {
                    it.setTransform(transformMatrix)
                }.postInvalidate()
            }
        }
    }

    override fun saveVideo() {
        if (!mirrored) {
            Toast.makeText(this, "未修改，无需保存！", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading("处理中...")
        val savePath = App.getContext().getVideoDir()
        // Keeps the source file's extension, taken from its last dot.
        val outputPath = "$savePath/video_${FileUtils.createFileName()}${videoPath.substring(videoPath.lastIndexOf("."))}"
        FFmpegRunner.execute(VideoClip(videoPath).also { it.transform(0, true) },
                FFmpegRunner.Output(outputPath), createFFmpegListener(outputPath))
    }

    // Looks views up by id once and keeps them for later calls.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored but looked up again on the next call, since null counts as a
        // miss.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    // Makes the view a square of its shorter side, fits the video into it and mirrors it.
    private fun fitVideoToView() {
        findCachedView(ViewIds.texture_view)!!.also {
            // Read before the layout change below, so this is the shorter side the view had when
            // the video was prepared.
            viewSize = min((it as TextureView).width, it.height).toFloat()
        }.layoutParams.also {
            (it as FrameLayout.LayoutParams).width = viewSize.toInt()
            it.height = viewSize.toInt()
        }.also {
            (findCachedView(ViewIds.texture_view) as TextureView).layoutParams = it
        }

        val videoWidth = mediaPlayer!!.videoWidth.toFloat()
        val videoHeight = mediaPlayer!!.videoHeight.toFloat()
        val scaleX = viewSize / videoWidth
        val scaleY = viewSize / videoHeight

        // Pre-operations run first on each point: the scale undoes the stretch of the frame to the
        // view, then the translate centres the video-sized frame. A new surface starts afresh.
        transformMatrix.reset()
        transformMatrix.preTranslate((viewSize - videoWidth) / 2, (viewSize - videoHeight) / 2)
        transformMatrix.preScale(videoWidth / viewSize, videoHeight / viewSize)

        // The smaller ratio fits the whole frame inside the square. For example, a 1920x1080 video
        // in a 1000 view gives ratios 0.52 and 0.93, so it shows at 1000x563, centred and, while
        // mirrored, flipped by the negative x.
        transformMatrix.postScale((if (mirrored) -1 else 1) * if (scaleX < scaleY) scaleX else scaleY,
                if (scaleX < scaleY) scaleX else scaleY, viewSize / 2, viewSize / 2)
        (findCachedView(ViewIds.texture_view) as TextureView).also {
            it.setTransform(transformMatrix)
        }.postInvalidate()
    }

    override fun onPause() {
        if (mediaPlayer?.isPlaying == true) {
            // The position is kept only if playback was running, so onResume resumes from where
            // the pause happened.
            savedPosition = mediaPlayer!!.currentPosition
            mediaPlayer?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This is not true when no player exists yet, because null == false is false, so the
        // restart is skipped.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.seekTo(savedPosition)
            mediaPlayer?.start()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        println("onSurfaceTextureAvailable")
        this.surface = Surface(surface)
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setDataSource(videoPath)
        mediaPlayer?.setSurface(this.surface)
        mediaPlayer?.setOnPreparedListener {
            fitVideoToView()
            mediaPlayer?.seekTo(savedPosition)
            if (!mediaPlayer!!.isPlaying) {
                mediaPlayer?.start()
            }
        }
        // Loops the preview.
        mediaPlayer?.setOnCompletionListener {
            mediaPlayer?.seekTo(0)
            mediaPlayer?.start()
        }
        mediaPlayer?.prepare()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        println("onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        println("onSurfaceTextureDestroyed")
        this.surface = null
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer!!.stop()
        }
        // A paused player is released too; the next surface prepares a new one.
        mediaPlayer?.release()
        mediaPlayer = null
        // Returning true lets the view release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        println("onSurfaceTextureUpdated")
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, videoPath: String, title: String) {
            Intent(context, MirrorActivity::class.java).let {
                it.putExtra("videoPath", videoPath)
                it.putExtra("title", title)
                context.startActivity(it)
            }
        }
    }
}

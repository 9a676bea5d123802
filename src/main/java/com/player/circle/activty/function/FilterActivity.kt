/*
 * Lets the user pick a filter for the picked video and writes a filtered copy with FFmpeg.
 * initViews checks the path, loops the video and fills a horizontal list from
 * FilterModel.getVideoModel. FilterAdapter tracks the selection; saveVideo maps its type through
 * filterOf to an ffmpeg -vf value and runs FFmpegRunner into a new file under the app's video
 * folder. onPause and onResume keep the preview's position while the screen is away.
 */
package com.player.circle.activty.function

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.marvhong.videoeffect.FilterType
import com.ofniai.oxxboi.aaqg.R
import com.player.circle.App
import com.player.circle.entity.FilterModel
import com.quexin.pickmedialib.TimeUtils
import ffmpeg.FFmpegRunner
import kotlinx.android.synthetic.main.activity_fun_filter.*
import org.jetbrains.anko.startActivity

/**
 * Lists the video filters; the chosen one is applied to the whole video on save.
 */
class FilterActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity<FilterActivity>("videoPath" to path)
        }
    }

    private var resumePosition = 0
    /**
     * Set only after checkVideoPath succeeds; when it fails the screen finishes without it.
     */
    private lateinit var adapter: FilterAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_fun_filter
    }

    override fun initViews() {
        initTopBar(topBar, "视频滤镜")
        if (checkVideoPath()) {
            playVideo(video_view, videoPath)
            adapter = FilterAdapter(FilterModel.getVideoModel())
            recycler_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            recycler_filter.adapter = adapter
        }
    }

    override fun saveVideo() {
        val filter = filterOf(adapter.selectedType())
        // NONE, or a model without a type, means there is nothing to write, so no FFmpeg run
        // starts.
        if (filter == null) {
            Toast.makeText(this, "未选择滤镜，无需保存", Toast.LENGTH_SHORT).show()
            return
        }
        if (video_view.isPlaying) {
            video_view.pause()
        }
        showLoading("处理中...")
        // The output keeps the input's extension: "/x/clip.mp4" is saved as "<video
        // dir>/video_<time>.mp4".
        val out = App.getContext().getVideoDir() +
                "/video_" +
                TimeUtils.getCurrentTime() +
                videoPath.substring(videoPath.lastIndexOf("."))
        val command = "-i $videoPath -vf $filter $out"
        FFmpegRunner.execute(command, Jni.VideoUtils.getDuration(videoPath), createFFmpegListener(out))
    }

    /**
     * The ffmpeg -vf value for a filter type, null for NONE. The runner splits the command on
     * whitespace, so none of these may contain a space.
     */
    private fun filterOf(type: FilterType): String? {
        // The when has no else, so every FilterType needs a branch here; a new constant won't
        // compile until it gets one.
        return when (type) {
            FilterType.NONE -> null
            FilterType.INVERT -> "negate"
            FilterType.SEPIA -> "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"
            FilterType.BLACKANDWHITE -> "hue=s=0,eq=contrast=1.5"
            FilterType.TEMPERATURE -> "colorbalance=rs=.3:bs=-.3"
            FilterType.OVERLAY -> "eq=brightness=0.1:saturation=1.5"
            FilterType.BARRELBLUR -> "lenscorrection=k1=0.2:k2=0.05,boxblur=2"
            // Four levels per channel: val 200 gives floor(3.125)*64 = 192, val 63 gives 0.
            FilterType.POSTERIZE -> "lutrgb=r=floor(val/64)*64:g=floor(val/64)*64:b=floor(val/64)*64"
            FilterType.CONTRAST -> "eq=contrast=1.8"
            FilterType.GAMMA -> "eq=gamma=1.8"
            FilterType.HUE -> "hue=h=90"
            FilterType.CROSSPROCESS -> "curves=preset=cross_process"
            // Converts to grey to drop the colour, then back to yuv420p, a pixel format encoders
            // commonly take.
            FilterType.GRAYSCALE -> "format=gray,format=yuv420p"
            // Each channel fully on or off: eight colours, like the old CGA palettes.
            FilterType.CGACOLORSPACE -> "lutrgb=r=floor(val/128)*255:g=floor(val/128)*255:b=floor(val/128)*255"
        }
    }

    /**
     * Store the position before pausing so that onResume can continue from it.
     */
    override fun onPause() {
        if (video_view.isPlaying) {
            resumePosition = video_view.currentPosition
            video_view.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when not already playing, from the last saved position (0 when none was
        // saved).
        if (!video_view.isPlaying) {
            video_view.seekTo(resumePosition)
            video_view.start()
        }
    }

    /**
     * Icon and title per filter; the selected one (NONE at first) has its title in the app colour.
     */
    class FilterAdapter(private val models: List<FilterModel>) :
            RecyclerView.Adapter<FilterAdapter.ViewHolder>() {
        /**
         * Index into models, 0 at first; only select changes it.
         */
        var selected = 0
            private set

        /**
         * A model whose type is null counts as NONE.
         */
        fun selectedType(): FilterType = models[selected].type ?: FilterType.NONE

        fun select(position: Int) {
            // Choosing the current row again, or an index outside the list, does nothing.
            if (position == selected || position !in models.indices) {
                return
            }
            val old = selected
            selected = position
            // Only the old and the new row are rebound, so just their colours change.
            notifyItemChanged(old)
            notifyItemChanged(position)
        }

        override fun getItemCount(): Int = models.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
            val holder = ViewHolder(view)
            view.setOnClickListener {
                // The position is read at click time rather than at creation, so it stays right
                // after rows move; NO_POSITION, for a row no longer bound to data, is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    select(position)
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = models[position]
            holder.icon.setImageResource(model.icon)
            holder.title.text = model.title
            val color = if (position == selected) {
                ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            } else {
                0xff333333.toInt()
            }
            holder.title.setTextColor(color)
            // The selected state follows the same rule as the colour, so state-based drawables in
            // the row match it.
            holder.itemView.isSelected = position == selected
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val icon: ImageView = itemView.findViewById(R.id.iv_filter_icon)
            val title: TextView = itemView.findViewById(R.id.tv_filter_title)
        }
    }
}

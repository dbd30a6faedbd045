/*
 * A constraint layout that shows either an empty state, with placeholder text and icons taken from
 * XML attributes, or a loaded photo with rounded corners. Construction inflates the layout and
 * applies those attributes; loadPhoto then swaps the empty group for the photo group. Child views
 * are reached through findCachedView, which remembers findViewById results by id.
 */
package food.scanner.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import food.scanner.R

import app.shared.ui.CornerRadiusProvider

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import lib.image.loader.util.ImageLoader

class PhotoView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Created on the first findCachedView call; maps each requested view id to its lookup result.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Computed by the provider on first access, which happens in loadPhoto, and then reused for
     * every later load.
     */
    private val cornerRadius: Int by lazy(CornerRadiusProvider(context))

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_photo_view, this, true)

        // Without XML attributes, the text and icons stay as the inflated layout defines them.
        attrs?.let { attributes ->
            context.obtainStyledAttributes(attributes, R.styleable.PhotoView, 0, 0)
                .apply {
                    // Styleable entries are read by index, and each one falls back to a bundled
                    // resource when its attribute is absent.
                    val placeholder = this@PhotoView.resources.getText(
                        getResourceId(1, R.string.empty_string)
                    )
                    val emptyIcon = ContextCompat.getDrawable(
                        context,
                        getResourceId(0, R.drawable.ic_union)
                    )
                    val replaceIcon = ContextCompat.getDrawable(
                        context,
                        getResourceId(
                            2,
                            R.drawable.ic_replace_photo
                        )
                    )

                    findCachedView<TextView>(R.id.tvPlaceholder).text = placeholder
                    // getDrawable may return null, so an icon is only replaced when a drawable was
                    // found.
                    emptyIcon?.let { findCachedView<ImageView>(R.id.ivEmptyIcon).setImageDrawable(it) }
                    replaceIcon?.let {
                        findCachedView<ImageView>(R.id.ivReplaceIcon).setImageDrawable(it)
                    }

                    // Gives the typed array back to the system, so every value must be read before
                    // this call.
                    recycle()
                }
        }
    }

    fun loadPhoto(uri: Uri?) {
        // A null uri leaves the view in whatever state it already has.
        if (uri == null) return
        ImageLoader.with(context)
            .asDrawable()
            .load(uri)
            .apply(RequestOptions().transform(RoundedCorners(cornerRadius)))
            .into(findCachedView<ImageView>(R.id.ivPhoto))

        // Cleared once a photo is requested, and no method here restores it.
        findCachedView<ViewGroup>(R.id.vRoot).background = null

        // INVISIBLE rather than GONE keeps the empty-state views' space in the layout.
        findCachedView<Group>(R.id.groupEmpty).visibility = View.INVISIBLE
        findCachedView<Group>(R.id.groupPhoto).visibility = View.VISIBLE
    }

    fun setPlaceholder(placeholder: String) {
        findCachedView<TextView>(R.id.tvPlaceholder).text = placeholder
    }

    /**
     * On a miss, the map is created if needed, the view is found and stored, and the map is
     * assigned to viewCache before the stored entry is returned. A stored null fails the as? cast,
     * so an id that was not found is looked up again on every call.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : View?> findCachedView(id: Int) =
        (viewCache?.get(id) as? V
            ?: (viewCache ?: hashMapOf<Int, View?>()).apply {
                val view = findViewById<V>(id)
                put(id, view)
                viewCache = this
            }[id] as V)
}

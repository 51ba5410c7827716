/*
 * Feeds a list of preference items into a RecyclerView and turns row clicks into a stream of
 * preference ids. submit swaps in the new list and then either dispatches a diff or refreshes
 * everything. Each bound row gets a debounced listener that pushes its id into a relay, which is
 * read through getPreferenceIds.
 */
package preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.loading.DebouncedClickListener
import app.resources.ids.LayoutIds
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class PreferencesAdapter : RecyclerView.Adapter<PreferenceViewHolder>() {

    private val preferenceIdSubject: PublishRelay<String> = PublishRelay.create()

    private var preferences: List<PreferenceItem> = listOf()
    private var diffResult: DiffUtil.DiffResult? = null

    /**
     * The first non-empty submission, or one without a diff, refreshes everything; a diff already
     * dispatched is not applied twice, so resubmitting the same DiffResult only replaces the list.
     */
    fun submit(preferences: List<PreferenceItem>, diffResult: DiffUtil.DiffResult?) {
        val oldPreferences = this.preferences
        this.preferences = preferences
        if (oldPreferences.isNotEmpty() && diffResult != null) {
            if (this.diffResult != diffResult) {
                diffResult.dispatchUpdatesTo(this)
            }
        } else {
            notifyDataSetChanged()
        }
        this.diffResult = diffResult
    }

    fun getPreferenceIds(): Observable<String> = preferenceIdSubject

    override fun getItemCount(): Int = preferences.size

    /**
     * These numbers must match onCreateViewHolder and the nested mapping in PreferenceViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (preferences[position]) {
            is PreferenceItem.Information -> 1
            is PreferenceItem.OnOff -> 5
            is PreferenceItem.Separator -> 10
            is PreferenceItem.AppServices -> 15
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreferenceViewHolder {
        val layoutId = when (viewType) {
            1 -> LayoutIds.preference_information
            5 -> LayoutIds.preference_on_off
            10 -> LayoutIds.preference_separator
            15 -> LayoutIds.preference_app_services
            else -> throw IllegalStateException("No view holder for viewType=$viewType")
        }

        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            .let { view ->
                PreferenceViewHolder(view)
            }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
        // The callback lets the holder attach listeners to nested service views as well as to the
        // row itself.
        preferences[position].also { item ->
            holder.bind(item, holder.itemView) { view, itemId ->
                view.setOnClickListener(PreferenceClickListener(this, itemId))
            }
        }
    }

    override fun onViewRecycled(holder: PreferenceViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    /**
     * Only holders that are currently laid out are found; positions without a view yield null and
     * are skipped.
     */
    fun unbindAll(list: RecyclerView) {
        (0 until preferences.size).forEach { i ->
            (list.findViewHolderForAdapterPosition(i) as? PreferenceViewHolder)?.unbind()
        }
    }

    private class PreferenceClickListener(
        private val adapter: PreferencesAdapter,
        private val itemId: String
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // Emits on the relay, which keeps no value, so subscribers that join later miss
            // earlier clicks.
            adapter.preferenceIdSubject.accept(itemId)
        }
    }
}

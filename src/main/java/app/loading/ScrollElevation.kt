package app.loading

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** elevateOnRecyclerScroll with the elevated view as an argument, as the list screens call it. */
fun elevateOnRecyclerScroll(view: View, recyclerView: RecyclerView) = view.elevateOnRecyclerScroll(recyclerView)

package androidx.recyclerview.widget;

/** RecyclerView's PagerSnapHelper under a short name: b attaches it to a RecyclerView. */
public class m_2 extends PagerSnapHelper {
  public void b(RecyclerView recyclerView) {
    attachToRecyclerView(recyclerView);
  }
}

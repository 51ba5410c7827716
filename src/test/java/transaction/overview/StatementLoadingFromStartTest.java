package transaction.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.di3.BankStandIn;
import app.loading.ShimmerHost;
import app.overview6.OverviewViewState;
import com.belleto.mobile.app.MainActivity;
import lv.belleto.mobile.R;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the start, the statement's first load: the opened account's statement list shows its
 * first-load row (FullLoadingViewState) as the shimmer placeholder StatementLoadingView, whose
 * mask of header bars and transaction rows is drawn once it has a size.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementLoadingFromStartTest {

    @ClassRule
    public static final BankStandIn bank = new BankStandIn();

    @Test
    public void theStatementsFirstLoadRowIsItsShimmerPlaceholder() {
        MainActivity activity = bank.accountOpened(0);
        View decor = activity.getWindow().getDecorView();
        app.di3.MainLooperWait.idleUntil(20_000, () -> !StatementFromStartTest.shownTexts(decor, "Janis Berzins").isEmpty());
        RecyclerView statement = (RecyclerView) StatementFromStartTest.shownTexts(decor, "Janis Berzins").get(0)
                .getParent().getParent().getParent();

        View loading = statement.getAdapter()
                .createViewHolder(statement, OverviewViewState.FullLoadingViewState.class.hashCode()).itemView;
        assertEquals("com.belleto.mobile.app.overview.statement.StatementLoadingView", loading.getClass().getName());
        // The list gives the row its layout's fixed height.
        loading.measure(View.MeasureSpec.makeMeasureSpec(statement.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(loading.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        loading.layout(0, 0, loading.getMeasuredWidth(), loading.getMeasuredHeight());
        assertNotNull(((ShimmerHost) loading).getShimmerRenderer().getMaskBitmap());
    }
}

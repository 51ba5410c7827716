package app.view.flows;

import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import kotlin.Unit;

import rx.value.ValueObservable;

import kotlin.jvm.functions.Function0;

/**
 * Static View helpers; each method only forwards to another helper class and adds no state or
 * logic of its own.
 */
public final class ViewFlowsKt {

	@NonNull
	public static final g9.a_2<Boolean> attachedState(@NonNull View view) {
		return ViewFocusChangesKt.focusChanges(view);
	}

	@NonNull
	public static final Observable<Unit> clicksWhile(@NonNull View view, @NonNull Function0<Boolean> predicate) {
		return ViewLongClicksKt.longClicks(view, predicate);
	}

	// 带默认参数掩码的重载
	public static Observable clicksWhile$default(View view, Function0 predicate, int i, Object obj) {
		// Bit 0 of the mask i asks for longClicks' default predicate (always handled); obj is unused.
		return ViewLongClicksKt.longClicks(view, (i & 1) != 0 ? i9.a_2.a : predicate);
	}
}

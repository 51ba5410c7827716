package wallet.support;

import androidx.annotation.Nullable;

import apdu.ProcessingContext;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重复定时器类
 */
public final class RepeatingTimer {
	/**
	 * 定时器回调接口
	 */
	public interface TimerCallback {
		/**
		 * 定时器结束时的回调方法
		 */
		void onFinished();
	}

	/**
	 * 初始剩余值，每次启动时赋给 remaining
	 */
	public int totalCount;

	/**
	 * 回调监听（可为空）
	 */
	public final TimerCallback listener;

	/**
	 * 定时器实例
	 */
	@Nullable
	public Timer timer;

	/**
	 * 剩余值，每次触发时减去 interval
	 */
	public int remaining;

	/**
	 * 定时器间隔（毫秒）
	 */
	public final long interval;

	/**
	 * 构造函数：初始化定时器配置
	 * @param totalCount 初始剩余值
	 * @param interval 定时器间隔（毫秒）
	 * @param listener 回调监听（可为空）
	 */
	public RepeatingTimer(String s, int totalCount, long interval, @Nullable TimerCallback listener) {
		this.totalCount = totalCount;
		this.listener = listener;
		this.interval = interval;
		ProcessingContext.getLogger();
	}

	/**
	 * 启动定时器
	 */
	public final void start() {
		// 取消之前可能存在的定时器
		if (timer != null) {
			timer.cancel();
		}
		// 初始化新定时器
		final Timer current = new Timer();
		timer = current;
		// 重置剩余值
		remaining = totalCount;

		// 以固定速率调度，首次延迟与周期均为 interval
		timer.scheduleAtFixedRate(new TimerTask() {
			// remaining drops by interval per tick; totalCount 1000 and interval 300 give 700,
			// 400, 100, -200, so onFinished runs on the fourth tick, about 1200 ms after start.
			@Override
			public void run() {
				// 减少剩余值
				remaining -= interval;

				// 检查是否执行完毕
				if (remaining <= 0) {
					// 调用完成回调
					if (listener != null) {
						listener.onFinished();
					}
					// 取消该任务及定时器
					cancel();
					current.cancel();
				}
			}
		}, interval, interval);

	}


	/**
	 * 停止定时器
	 */
	public final void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}
}

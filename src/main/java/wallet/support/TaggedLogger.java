package wallet.support;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

/**
 * Every method runs String.format before logging, so a format with more placeholders than args
 * throws instead of logging.
 */
public final class TaggedLogger implements Logger {

	/**
	 * 日志标签
	 */
	public String tag;

	/**
	 * 构造函数：初始化日志标签
	 * @param tag 日志标签
	 */
	public TaggedLogger(String tag) {
		// tag is public and mutable; a change applies to every later log call.
		this.tag = tag;
	}

	/**
	 * 打印调试级日志（D.LOG）
	 * @param format 格式化字符串（支持 %s 等占位符）
	 * @param args 可变参数，用于填充格式化字符串
	 */
	@Override
	public final void d(@NonNull String format, Object... args) {
		// 直接调用 Android 原生 Log.d，无需重复实现逻辑
		Log.d(tag, String.format(format, args));
	}

	/**
	 * 打印错误级日志（带异常信息，使用 E.LOG 级输出）
	 * @param t 异常对象
	 * @param format 格式化字符串（支持 %s 等占位符）
	 * @param args 可变参数，用于填充格式化字符串
	 */
	@Override
	public final void e(@Nullable Throwable t, @NonNull String format, Object... args) {
		Log.e(tag, String.format(format, args), t);
	}

	@Override
	public final void e(@NonNull String format, Object... args) {
		Log.e(tag, String.format(format, args));
	}

	/**
	 * 打印信息级日志（I.LOG）
	 * @param format 格式化字符串（支持 %s 等占位符）
	 * @param args 可变参数，用于填充格式化字符串
	 */
	@Override
	public final void i(@NonNull String format, Object... args) {
		Log.i(tag, String.format(format, args));
	}

	@Override
	public final void w(@NonNull String format, Object... args) {
		Log.w(tag, String.format(format, args));
	}
}

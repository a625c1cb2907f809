/*
 * Stand-in for the points (offers wall) service, which is not rebuilt here. Like the real service
 * it answers later on the main thread. It holds no points: the user is unpaid, and only a test's
 * own call to awardPoints gives any. Spending more than one has fails. The offers wall opens
 * nothing.
 */
package cn.waps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppConnect {
	private static final String CURRENCY = "积分";
	private static AppConnect instance;
	private final Handler main = new Handler(Looper.getMainLooper());
	private int points;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: nothing in the app gives points. */
	public synchronized void awardPoints(int amount) {
		points += amount;
	}

	public void getPoints(final UpdatePointsNotifier notifier) {
		final int now = current();
		main.post(new Runnable() {
			@Override
			public void run() {
				notifier.getUpdatePoints(CURRENCY, now);
			}
		});
	}

	public void spendPoints(int amount, final UpdatePointsNotifier notifier) {
		final boolean spent;
		final int now;
		synchronized (this) {
			spent = amount <= points;
			if (spent) {
				points -= amount;
			}
			now = points;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (spent) {
					notifier.getUpdatePoints(CURRENCY, now);
				} else {
					notifier.getUpdatePointsFailed("积分不足");
				}
			}
		});
	}

	public void showOffers(Context context) {
	}

	private synchronized int current() {
		return points;
	}
}

/*
 * Stand-in for the points service's callback interface (the real SDK is not to be had here).
 */
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int points);

	void getUpdatePointsFailed(String error);
}

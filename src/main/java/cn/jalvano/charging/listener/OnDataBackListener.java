/*
 * Callback contract for an async data load: start first, then either success with results or fail
 * with an error text.
 */
package cn.jalvano.charging.listener;

import java.util.List;

public interface OnDataBackListener<T> {

    void start();

    void success(boolean haversmore, List<T> results, T extra1, int extra2);

    void fail(String error);
}

/*
 * Callback pair for success and failure outcomes; the shared empty instance ignores both calls.
 */
package ir.normeno.util;

public interface CHD_Listener<T> {
    void afterSuccess(T result);

    void afterFailed(T result);

    CHD_Listener empty = new CHD_Listener() {
        @Override
        public void afterSuccess(Object result) {
        }

        @Override
        public void afterFailed(Object result) {
        }
    };
}

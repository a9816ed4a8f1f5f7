package com.jalrevo.cloudsalebos.print;

/**
 * Callback that ignores both outcomes, so success and failure are treated alike.
 */
class BadEscPrintContent$18 implements SOrFBack {

    BadEscPrintContent$18() {
    }

    public void success(Object o) {
    }

    public void failure(Throwable throwable) {
    }
}

package com.lanrono.driver.activity;

class UrlOpenRunnable implements Runnable {
    final GetCaseSuccess getCaseSuccess;
    private final String url;
    
    UrlOpenRunnable(GetCaseSuccess success, String value) {
        this.getCaseSuccess = success;
        this.url = value;
    }

    @Override
    public void run() {
        try {
            // Opens only non-empty URLs that hold "http", at the start or further on. Any
            // exception is swallowed.
            if (!url.equals("") && url.indexOf("http") >= 0) {
                getCaseSuccess.openUrl(url);
            }
        } catch (Exception exe) {
        }
    }
}

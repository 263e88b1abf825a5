/*
 * Callback contract through which callers ask an implementer to reload its web view.
 */
package com.pritebex.mobile.site.analysis.analysisInterface;

public interface ReloadWebView {
    void reloadWebView();
}

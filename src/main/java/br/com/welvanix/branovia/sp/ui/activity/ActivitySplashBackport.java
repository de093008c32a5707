/*
 * Declares an empty final class that has no members or behavior.
 */
package br.com.welvanix.branovia.sp.ui.activity;

public final class ActivitySplashBackport {}

package br.com.branovia.app.vp_libantifraude;

public final class R {
    private R() {
    }
}

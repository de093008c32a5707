package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.OcrApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh OcrRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OcrRepository_Factory implements Factory<OcrRepository> {
  private final Provider<OcrApi> ocrApiProvider;

  private OcrRepository_Factory(Provider<OcrApi> ocrApiProvider) {
    this.ocrApiProvider = ocrApiProvider;
  }

  @Override
  public OcrRepository get() {
    return newInstance(ocrApiProvider.get());
  }

  public static OcrRepository_Factory create(Provider<OcrApi> ocrApiProvider) {
    return new OcrRepository_Factory(ocrApiProvider);
  }

  public static OcrRepository newInstance(OcrApi ocrApi) {
    return new OcrRepository(ocrApi);
  }
}

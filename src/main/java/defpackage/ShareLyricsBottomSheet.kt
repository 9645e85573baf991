/*
 * Fragment that shows lyrics text passed in its arguments, sets a title and obtains its view model
 * through a shared factory provider. newInstance stores ScreenParams under "key.params".
 * onViewCreated reads them back, using the typed getParcelable on API 33 and later and a cast on
 * older versions, and fails if they are missing. The view model is created lazily from the
 * fragment's own store with the provider's factory.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.parcelize.Parcelize

class ShareLyricsBottomSheet :
  BaseBindingFragment<ShareLyricsBinding, ShareLyricsViewModel>() {

  /**
   * Obtained once at construction; the same provider supplies the factory used by lazyViewModel.
   */
  private val factoryProvider: ViewModelFactoryProvider = CacheEntityProvider.instance.get();

  override fun viewModelFactoryProvider(): ViewModelFactoryProvider {
    return factoryProvider;
  }

  /**
   * Resolves to the fragment itself; NONE mode skips synchronization.
   */
  private val ownerLazy =lazy(mode = LazyThreadSafetyMode.NONE) { this };

  /**
   * Creation extras come from the fragment's defaults when it offers them, otherwise they are
   * empty.
   */
  private val lazyViewModel by
  createViewModelLazy(viewModelClass = ShareLyricsViewModel::class, { ownerLazy.value.viewModelStore },
    { if (ownerLazy.value is HasDefaultViewModelProviderFactory) (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty },
    { factoryProvider.viewModelFactory() });

  override fun viewModel() = lazyViewModel


  companion object {
    /**
     * The ScreenParams must be parcelable because the fragment arguments are a Bundle.
     */
    fun newInstance(screenParams: ScreenParams) = ShareLyricsBottomSheet().apply {
      arguments = bundleOf(
          "key.params" to screenParams,
      )
    }
  }

  @Parcelize
  class ScreenParams(val lyricsText: String) : Parcelable


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val params = if (Build.VERSION.SDK_INT >= 33) {
      arguments?.getParcelable(
          "key.params",
          ShareLyricsBottomSheet.ScreenParams::class.java
      )
    } else {
      arguments?.getParcelable<Parcelable>("key.params") as? ScreenParams
    }

    // Throws IllegalArgumentException when the argument is absent or is not ScreenParams, for
    // example when the fragment was created without newInstance.
    requireNotNull(params) { "Fragment requires key.params argument" }
    showLyrics(params.lyricsText)
  }







  fun showLyrics(lyricsText: String) {
    setTitle(TextResource.fromRes(ShareLyricsTexts.title))
    binding.lyricsText.text = lyricsText;
  }
  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShareLyricsBinding {
    return ShareLyricsBinding.inflate(inflater, container, false)
  }

  /**
   * Prefers the owner's default factory and falls back to the fragment's own default factory when
   * the owner has none.
   */
  private class DefaultFactoryProducer(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
  ) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
      val viewModelOwner = owner.value;
      if (viewModelOwner is HasDefaultViewModelProviderFactory) {
        val viewModelProviderFactory = viewModelOwner.defaultViewModelProviderFactory;
        if (viewModelProviderFactory != null) {
          return viewModelProviderFactory;
        }
      }
      return fragment.defaultViewModelProviderFactory
    }
  }
}

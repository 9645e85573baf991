/*
 * Supplies the default set of media extractors through getExtractors. The option, URI-based and
 * constant-bitrate-seeking methods pass this factory to ExtractorsFactoryUtils and return what it
 * produces.
 */
package defpackage;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
   @Override
   public ExtractorsFactory withOptions(ExtractorOptions.Builder options) {
      return ExtractorsFactoryUtils.withOptions(this, options);
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map map) {
      return ExtractorsFactoryUtils.createExtractors(this, uri, map);
   }

   @Override
   public final Extractor[] getExtractors() {
      return ExtractorsFactoryDefaults.createDefaultExtractors();
   }

   @Override
   public ExtractorsFactory withConstantBitrateSeeking(boolean enabled) {
      return ExtractorsFactoryUtils.withConstantBitrateSeeking(this, enabled);
   }
}

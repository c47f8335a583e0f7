/*
 * Builds a client object from an application context using only default settings. A
 * PackageInfoHolder serves as an untyped scratch record: its slots hold the context, the default
 * ChoiceSupportViewModel, a ValueMapBuilder and optional overrides, and the method reads them back
 * by casting each slot to its real type. The defaults are copied into a new view model that
 * carries an immutable extras snapshot. Empty override slots are replaced by defaults, and
 * everything is handed to an AddressDragHandler wrapped in a ViewActionState.
 */
package app.image;

import android.content.Context;

import app.checks.Checks;
import app.config.ChoiceSupportViewModel;
import app.io.Storage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class ClientFactory {
    public static ViewActionState create(Context context) {
        PackageInfoHolder packageInfoHolder = new PackageInfoHolder();
        // The application context is stored instead of the given one, so the result does not keep
        // the caller's possibly short-lived context.
        packageInfoHolder.context = context.getApplicationContext();
        packageInfoHolder.config = ChoiceSupportViewModel.DEFAULTS;
        packageInfoHolder.extras = null;
        packageInfoHolder.version = null;
        packageInfoHolder.packageName = null;
        packageInfoHolder.versionCode = null;
        packageInfoHolder.versionName = null;
        ValueMapBuilder valueMapBuilder = new ValueMapBuilder();
        packageInfoHolder.callback = valueMapBuilder;
        // Seeds extras with one entry, the shared defaultKey mapped to Unit. That exact instance
        // is needed because EqualityPredicate keys compare by identity in the map.
        valueMapBuilder.put(DefaultKeyHolder.defaultKey, Unit.INSTANCE);
        Context appContext = (Context) packageInfoHolder.context;
        ChoiceSupportViewModel choiceSupportViewModel = (ChoiceSupportViewModel) packageInfoHolder.config;
        Extras immutable = ((ValueMapBuilder) packageInfoHolder.callback).toImmutable();
        Storage storage = choiceSupportViewModel.storage;
        CoroutineContext coroutineContext = choiceSupportViewModel.interceptorContext;
        // Every default setting is copied unchanged except the last argument, which becomes the
        // immutable extras snapshot.
        ChoiceSupportViewModel configuredViewModel = new ChoiceSupportViewModel(storage, coroutineContext, choiceSupportViewModel.fetcherContext, choiceSupportViewModel.decoderContext, choiceSupportViewModel.memoryPolicy, choiceSupportViewModel.diskPolicy, choiceSupportViewModel.networkPolicy, choiceSupportViewModel.placeholderFactory, choiceSupportViewModel.errorFactory, choiceSupportViewModel.fallbackFactory, choiceSupportViewModel.sizeResolver, choiceSupportViewModel.scale, choiceSupportViewModel.precision, immutable);
        Lazy lazy = (Lazy) packageInfoHolder.extras;
        // The four override slots were set to null above, so on this path each of these checks
        // takes its default branch.
        if (lazy == null) {
            lazy = LazyKt.lazy(new androidx.work.impl.e_2(packageInfoHolder, 3));
        }
        Lazy extrasLazy = lazy;
        Lazy versionLazy = (Lazy) packageInfoHolder.version;
        if (versionLazy == null) {
            versionLazy = LazyKt.lazy(new DefaultLazyInitializer(0));
        }
        Lazy resolvedVersionLazy = versionLazy;
        DefaultColorSpaceHolder defaultColorSpaceHolder = (DefaultColorSpaceHolder) packageInfoHolder.packageName;
        if (defaultColorSpaceHolder == null) {
            defaultColorSpaceHolder = DefaultColorSpaceHolder.DEFAULT_COLOR_SPACE;
        }
        DataMapperRegistry dataMapperRegistry = (DataMapperRegistry) packageInfoHolder.versionCode;
        if (dataMapperRegistry == null) {
            dataMapperRegistry = new DataMapperRegistry(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        Checks.verify(packageInfoHolder.versionName);
        return new ViewActionState(new AddressDragHandler(appContext, configuredViewModel, extrasLazy, resolvedVersionLazy, defaultColorSpaceHolder, dataMapperRegistry));
    }
}

/*
 * Mutable builder seeded from an existing DataMapperRegistry. It copies the registry's three plain
 * lists and forces its two lazy lists, wrapping each element in a Function0 provider. Callers
 * append entries, and build produces a new registry from snapshots of all five lists.
 */
package app.image;

import app.image.cache.SourceFactory;
import app.loading.LoaderFactory;
import app.mapping.Mapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public final class ConfigBuilder {
    public final List classes;
    public final ArrayList kotlinProviders;
    public final ArrayList pairProviders;
    public final List pairs;
    public final List sources;

    public ConfigBuilder(DataMapperRegistry registry) {
        this.classes = CollectionsKt.toMutableList((Collection) registry.interceptors);
        this.pairs = CollectionsKt.toMutableList((Collection) registry.mappers);
        this.sources = CollectionsKt.toMutableList((Collection) registry.keyers);
        // Calling getValue forces the lazy list now, and each Pair is wrapped as a provider that
        // returns a one-element list.
        Iterable iterable = (Iterable) registry.lazyKeyers.getValue();
        ArrayList providerList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            providerList.add(new PairListProvider(0, (Pair) it.next()));
        }
        this.pairProviders = providerList;
        Iterable fetcherIterable = (Iterable) registry.lazyFetchers.getValue();
        ArrayList fetcherProviderList = new ArrayList();
        Iterator fetcherIterator = fetcherIterable.iterator();
        while (fetcherIterator.hasNext()) {
            // Each fetcher factory is wrapped the same way, in a provider that returns a
            // one-element list.
            fetcherProviderList.add(new SingletonListProvider((SourceFactory) fetcherIterator.next(), 1));
        }
        this.kotlinProviders = fetcherProviderList;
    }

    public final void addClass(LoaderFactory sourceType, KClass targetType) {
        // Appended after the providers copied from the registry, so it comes last in order.
        this.pairProviders.add(new DispatchAction(0, sourceType, targetType));
    }

    public final void addPair(Mapper mapper, KClass type) {
        this.pairs.add(TuplesKt.to(mapper, type));
    }

    public final DataMapperRegistry build() {
        // Each list is copied before being wrapped, so edits made to this builder after build do
        // not show up in the returned registry.
        return new DataMapperRegistry(java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.classes)), java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.pairs)), java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.sources)), java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.pairProviders)), java.util.Collections.unmodifiableList(new java.util.ArrayList<>(this.kotlinProviders)));
    }

}

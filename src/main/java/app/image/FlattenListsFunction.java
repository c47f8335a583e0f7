/*
 * Lazily flattens one of a DataMapperRegistry's provider lists into a single list: mode 0 reads
 * fetcherFactories and any other mode reads decoderFactories. Each provider is a Function0 that
 * returns an Iterable, and their results are concatenated in list order.
 */
package app.image;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FlattenListsFunction implements Function0 {
    public final int mode;
    public final DataMapperRegistry owner;

    public FlattenListsFunction(DataMapperRegistry owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object invoke;
        switch (this.mode) {
            case 0:
                List fetcherList = this.owner.fetcherFactories;
                ArrayList fetcherResults = new ArrayList();
                int fetcherCount = fetcherList.size();
                for (int i = 0; i < fetcherCount; i++) {
                    invoke = ((Function0) fetcherList.get(i)).invoke();
                    CollectionsKt.addAll(fetcherResults, (Iterable) invoke);
                }
                // Once consumed, the source list is replaced with an empty list so the providers
                // can be released, and a later invoke yields an empty list. For example, three
                // providers that each return one item give three items the first time and none
                // afterwards.
                this.owner.fetcherFactories = CollectionsKt.emptyList();
                return fetcherResults;
            default:
                List decoderList = this.owner.decoderFactories;
                ArrayList decoderResults = new ArrayList();
                int decoderCount = decoderList.size();
                for (int i = 0; i < decoderCount; i++) {
                    invoke = ((Function0) decoderList.get(i)).invoke();
                    CollectionsKt.addAll(decoderResults, (Iterable) invoke);
                }
                this.owner.decoderFactories = CollectionsKt.emptyList();
                return decoderResults;
        }
    }
}

/*
 * Wraps each element of an Rx stream with its zero-based position in an IndexedValue. The
 * transformer zips the source with an endless integer iterable whose iterator counts up from zero
 * and never reports an end, so the output has exactly as many items as the source and completes
 * when the source does. The transformer and the iterable are each one shared instance, created
 * lazily through holder classes that rely on JVM class initialization.
 */
package gr.bribenor.com.clickdelivery.data.rxtransformer;

import androidx.annotation.NonNull;

import java.util.Iterator;

import rx.Observable;

/**
 * Indexes items in a stream as [item, index] pairs.
 */
public final class IndexedTransformer implements Observable.Transformer<Object, IndexedTransformer.IndexedValue> {

    @NonNull
    public static <T> IndexedTransformer instance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Observable<IndexedValue> call(Observable<Object> observable) {
        // zipWith pairs the n-th source item with the n-th number drawn from the iterator, so
        // items a, b, c come out as 0->a, 1->b, 2->c.
        return observable.zipWith(IndexIterable.instance(), (value, index) -> new IndexedValue(value, index));
    }

    private final static class IndexIterable implements Iterable<Integer> {
        @NonNull
        static IndexIterable instance() {
            return IndexIterableHolder.INSTANCE;
        }

        @Override
        public Iterator<Integer> iterator() {
            // Each call builds a new iterator with its own counter at zero, so the shared iterable
            // carries no index over from one iterator to the next.
            Iterator<Integer> it = new Iterator<Integer>() {
                private int index = 0;

                @Override
                public boolean hasNext() {
                    return true;
                }

                @Override
                public Integer next() {
                    return index++;
                }

                @Override
                public void remove() {
                    throw new RuntimeException("not supported");
                }
            };
            return it;
        }

        /**
         * Ensures thread safe lazy loading by the JVM
         */
        private static class IndexIterableHolder {
            static final IndexIterable INSTANCE = new IndexIterable();
        }
    }

    /**
     * Ensures thread safe lazy loading by the JVM
     */
    private static class InstanceHolder {
        static final IndexedTransformer INSTANCE = new IndexedTransformer();
    }

    public static final class IndexedValue {
        private final int index;
        private final Object value;

        public IndexedValue(Object value, int index) {
            this.index = index;
            this.value = value;
        }

        public int index() {
            return index;
        }

        @Override
        public String toString() {
            return index + "->" + value;
        }

        public Object value() {
            return value;
        }
    }

}

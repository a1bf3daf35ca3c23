/*
 * Lets Glide turn a local File into whatever data type an OblatixFileOpener produces. A Factory
 * holds one opener and builds loaders around it. Each request gets an EZFileFetcher that calls the
 * opener with the file and the request's EXTRA value, hands the result to Glide's callback, and
 * keeps it so cleanup can close it through the same opener. Open failures are logged, sent to the
 * callback and passed to OblatixGlideModule.reportGlideException.
 */
package com.videogo.glide;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.decrypt.DecryptFileOpener;
import com.videogo.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.CipherInputStream;

/**
 * Glide model loader that opens a local File through a pluggable OblatixFileOpener, so one loader
 * class serves plain streams, file descriptors and decrypted streams.
 */
public class OblatixFileLoader<Data> implements ModelLoader<File, Data> {

	/**
	 * Opener shared by every fetcher this loader builds; it decides both how a File becomes Data
	 * and how that Data is released.
	 */
	public final OblatixFileOpener<Data> fileOpener;


	/**
	 * Supplies CipherInputStream data by delegating open and close to DecryptFileOpener;
	 * OblatixGlideModule registers this factory for File models.
	 */
	public static class CipherStreamFactory extends Factory<CipherInputStream> {

		public CipherStreamFactory() {
			super(new DecryptFileOpener());
		}
	}

	public static class FileDescriptorFactory extends Factory<ParcelFileDescriptor> {
		public FileDescriptorFactory() {
			// The extra argument is ignored here; the descriptor is opened read-only and a missing
			// file surfaces as FileNotFoundException.
			super(new OblatixFileOpener<ParcelFileDescriptor>() {
				@Override
				public void close(ParcelFileDescriptor data) throws IOException {
					data.close();
				}

				@Override
				public Class<ParcelFileDescriptor> getDataClass() {
					return ParcelFileDescriptor.class;
				}

				@Override
				public ParcelFileDescriptor open(File file, Object extra) throws FileNotFoundException {
					return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
				}
			});
		}
	}

	public static class StreamFactory extends Factory<InputStream> {
		public StreamFactory() {
			super(new OblatixFileOpener<InputStream>() {
				@Override
				public void close(InputStream data) throws IOException {
					data.close();
				}

				@Override
				public Class<InputStream> getDataClass() {
					return InputStream.class;
				}

				@Override
				public InputStream open(File file, Object extra) throws FileNotFoundException {
					return new FileInputStream(file);
				}
			});
		}
	}
	/**
	 * Memory-only request option with a null default; its value, or null when a request does not
	 * set it, becomes the extra argument of OblatixFileOpener.open.
	 */
	public static final Option<Object> EXTRA = Option.memory("com.bumptech.glide.request.RequestOptions.Extra");

	/**
	 * A factory for streaming File Data.
	 *
	 * @param <Data> The type of data that will be streamed from the file.
	 */
	public static class Factory<Data> implements ModelLoaderFactory<File, Data> {
		public final OblatixFileOpener<Data> opener;

		public Factory(OblatixFileOpener<Data> opener) {
			this.opener = opener;
		}

		@NonNull
		@Override
		public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
			// Each build returns a fresh loader, but all of them share this factory's single
			// opener instance.
			return new OblatixFileLoader<>(opener);
		}

		@Override
		public final void teardown() {
			// Do nothing.
		}
	}

	/**
	 * An interface for opening and closing a resource from a file.
	 *
	 * @param <Data> The type of data that we want opened from the file.
	 */
	public interface OblatixFileOpener<Data> {
		Data open(File file, Object extra) throws FileNotFoundException, GlideExtraException;

		void close(Data data) throws IOException;

		Class<Data> getDataClass();
	}

      public OblatixFileLoader(OblatixFileOpener<Data> opener) {
        this.fileOpener = opener;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull File file, int width, int height, @NonNull Options options) {

      // The cache key is built from the File alone, which compares by path; the EXTRA value is
      // read here and carried only by the fetcher.
      return new LoadData<>(new ObjectKey(file), new EZFileFetcher<>(file, options.get(EXTRA), fileOpener));
    }

    @Override
    public boolean handles(@NonNull File file) {
      // Accepts every File, so wherever this loader is registered it is tried for all File models.
      return true;
    }

    public static final class EZFileFetcher<Data> implements DataFetcher<Data> {
        public final File file;
        public final Object options;
        public final OblatixFileOpener<Data> opener;
        public Data data;

        public EZFileFetcher(File file, Object options, OblatixFileOpener<Data> opener) {
            this.file = file;
            this.options = options;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // Opening runs synchronously on the calling Glide thread; the result is kept in
                // the field so cleanup can close it.
                data = opener.open(file, options);
            } catch (FileNotFoundException e) {
                // Both failure branches log, fail the request and report, then return so
                // onDataReady is skipped.
                LogUtil.d("OblatixFileLoader", "Failed to open file", e);
                callback.onLoadFailed(e);
                OblatixGlideModule.reportGlideException(e);
                return;
            } catch (GlideExtraException e) {
                LogUtil.d("OblatixFileLoader", "GlideExtraException", e);
                callback.onLoadFailed(e);
                OblatixGlideModule.reportGlideException(e);
                return;
            }
            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // data stays null when open failed, so there is nothing to release; close errors are
            // swallowed because the load has already ended.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        /**
         * Nothing to interrupt, since the open in loadData finishes before that method returns.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}

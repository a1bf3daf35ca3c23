/*
 * Builds DataRequest objects for two lookups, an rqid by bizType and upload info by bizType and
 * trustId, each read from a local and a remote data source built around the singleton repository.
 * get and localRemote try local first and fall back to remote, while remoteLocal reverses that
 * order. The async variants run the same steps on mExecutor and post results or a
 * VideoGoNetSDKException to the UI thread through runOnUiThread. The flow variant reports local
 * and remote results separately, and the singleton also serves as the listener registry for
 * registerListener and unregisterListener.
 */
package com.videogo.liveplay.data;

import com.oblatix.ezdatasource.AsyncFlowListener;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.liveplay.data.model.RqCodeResultInfo;

public class LivePlayComponentRepository extends BaseRepository {

	/**
	 * 单例
	 */
	private static volatile LivePlayComponentRepository mInstance;

	private LivePlayComponentRepository() {
		// do nothing
	}

	/**
	 * The first check avoids locking once the instance exists. The second check, inside the lock,
	 * keeps two racing threads from each building one.
	 */
	private static LivePlayComponentRepository getInstance() {
		if (mInstance == null) {
			synchronized (LivePlayComponentRepository.class) {
				if (mInstance == null) {
					mInstance = new LivePlayComponentRepository();
				}
			}
		}
		return mInstance;
	}

	// get rqid
	public static DataRequest<String, VideoGoNetSDKException> getRqCodeId(String bizType) {
		// Each call returns a new request that captures bizType, and every raw lookup builds a
		// fresh data source.
		return new BaseDataRequest<String, VideoGoNetSDKException>() {
			@Override
			public void asyncGet(final AsyncListener<String, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final String localData = rawLocal(null);
							if (localData != null) {
								if (listener != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The values are held in final locals so the UI-thread
											// Runnable can read them after the worker moves on.
											listener.onResult(wrap(localData), From.LOCAL);
										}
									});
								}
								return;
							}
							final String remoteData = rawRemote(null);
							if (remoteData != null) {
								if (listener != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											listener.onResult(wrap(remoteData), From.REMOTE);
										}
									});
								}
								return;
							}
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onResult(wrap(remoteData), From.REMOTE);
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public void asyncRemote(final AsyncListener<String, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final String remoteData = remote();
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onResult(remoteData, From.REMOTE);
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public void asyncGet(final AsyncFlowListener<String, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final String localData = rawLocal(null);
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onLocal(wrap(localData));
									}
								});
							}
							final String remoteData = rawRemote(null);
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onRemote(wrap(remoteData));
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public String get() throws VideoGoNetSDKException {
				return localRemote();
			}

			@Override
			public String localRemote() throws VideoGoNetSDKException {
				String localData = rawLocal(null);
				if (localData != null) {
					return wrap(localData);
				}
				String remoteData = rawRemote(null);
				if (remoteData != null) {
					return wrap(remoteData);
				}
				return wrap(remoteData);
			}

			@Override
			public String rawLocal(String inFindCache) {
				return new LivePlayComponentLocalDataSource(LivePlayComponentRepository.getInstance()).getRqCodeId(bizType);
			}

			@Override
			public String rawRemote(String otherParams) throws VideoGoNetSDKException {
				return new LivePlayComponentRemoteDataSource(LivePlayComponentRepository.getInstance()).getRqCodeId(bizType);
			}

			@Override
			public String remote() throws VideoGoNetSDKException {
				return super.remote();
			}

			@Override
			public String remoteLocal() throws VideoGoNetSDKException {
				String remoteData = rawRemote(null);
				if (remoteData != null) {
					return wrap(remoteData);
				}
				String localData = rawLocal(null);
				if (localData != null) {
					return wrap(localData);
				}
				return wrap(localData);
			}
		};
	}

	// getRqCodeUploadDataInfo
	public static DataRequest<RqCodeResultInfo, VideoGoNetSDKException> getRqCodeUploadDataInfo(String bizType, String trustId) {
		// Has the same structure as getRqCodeId, but carries RqCodeResultInfo and captures both
		// bizType and trustId.
		return new BaseDataRequest<RqCodeResultInfo, VideoGoNetSDKException>() {
			@Override
			public void asyncGet(final AsyncListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final RqCodeResultInfo localData = rawLocal(null);
							if (localData != null) {
								if (listener != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											listener.onResult(wrap(localData), From.LOCAL);
										}
									});
								}
								return;
							}
							final RqCodeResultInfo remoteData = rawRemote(null);
							if (remoteData != null) {
								if (listener != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											listener.onResult(wrap(remoteData), From.REMOTE);
										}
									});
								}
								return;
							}
							// This is reached only when both sources returned null, and it reports
							// wrap(null) as a REMOTE result.
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onResult(wrap(remoteData), From.REMOTE);
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public void asyncRemote(final AsyncListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final RqCodeResultInfo remoteData = remote();
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onResult(remoteData, From.REMOTE);
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public void asyncGet(final AsyncFlowListener<RqCodeResultInfo, VideoGoNetSDKException> listener) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// As in the rqid flow, a null local value is still posted before the
							// remote fetch.
							final RqCodeResultInfo localData = rawLocal(null);
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onLocal(wrap(localData));
									}
								});
							}
							final RqCodeResultInfo remoteData = rawRemote(null);
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onRemote(wrap(remoteData));
									}
								});
							}
						} catch (final VideoGoNetSDKException e) {
							if (listener != null) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listener.onError(e);
									}
								});
							}
						}
					}
				});
			}

			@Override
			public RqCodeResultInfo get() throws VideoGoNetSDKException {
				return localRemote();
			}

			@Override
			public RqCodeResultInfo localRemote() throws VideoGoNetSDKException {
				RqCodeResultInfo localData = rawLocal(null);
				if (localData != null) {
					return wrap(localData);
				}
				RqCodeResultInfo remoteData = rawRemote(null);
				if (remoteData != null) {
					return wrap(remoteData);
				}
				return wrap(remoteData);
			}

			@Override
			public RqCodeResultInfo rawLocal(RqCodeResultInfo inFindCache) {
				return new LivePlayComponentLocalDataSource(LivePlayComponentRepository.getInstance()).getRqCodeUploadDataInfo(bizType, trustId);
			}

			@Override
			public RqCodeResultInfo rawRemote(RqCodeResultInfo otherParams) throws VideoGoNetSDKException {
				return new LivePlayComponentRemoteDataSource(LivePlayComponentRepository.getInstance()).getRqCodeUploadDataInfo(bizType, trustId);
			}

			@Override
			public RqCodeResultInfo remote() throws VideoGoNetSDKException {
				return super.remote();
			}

			@Override
			public RqCodeResultInfo remoteLocal() throws VideoGoNetSDKException {
				RqCodeResultInfo remoteData = rawRemote(null);
				if (remoteData != null) {
					return wrap(remoteData);
				}
				RqCodeResultInfo localData = rawLocal(null);
				if (localData != null) {
					return wrap(localData);
				}
				return wrap(localData);
			}
		};
	}

	/**
	 * A null listener is ignored, and registering creates the singleton if it doesn't exist yet.
	 */
	public static <T> void registerListener(Class<T> clazz, T listener) {
		if (listener != null) {
			getInstance().addListener(clazz, listener);
		}
	}

	/**
	 * Removal goes through the same singleton, so a listener is removed from the registry it was
	 * added to.
	 */
	public static <T> void unregisterListener(Class<T> clazz, T listener) {
		if (listener != null) {
			getInstance().removeListener(clazz, listener);
		}
	}
}

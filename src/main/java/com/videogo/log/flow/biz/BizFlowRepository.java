package com.videogo.log.flow.biz;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.oblatix.ezdatasource.db.BaseDao;
import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.Query;
import com.oblatix.ezdatasource.db.RealmSession;
import com.oblatix.ezvizlog.OblatixLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 业务漏斗记录，只存本地
 * </pre>
 */
public class BizFlowRepository extends BaseRepository {

    public static final String DB_NAME = "biz_flow";

    /**
     * 记下一次行为，归入当前日志生命周期
     */
    public static DataRequest<Void, Exception> logBizKey(final int index, final int key) {
        final BizKeyInfo info = new BizKeyInfo(OblatixLog.getLifecycleId(), index, key, System.currentTimeMillis());
        return new BaseDataRequest<Void, Exception>() {
            @Override
            public Void rawLocal(Void total) {
                DbSession session = new RealmSession(DB_NAME);
                try {
                    session.dao(BizKeyInfo.class).insertOrUpdate(info);
                } finally {
                    session.close();
                }
                return null;
            }
        };
    }

    /**
     * 最早一批记录，按序号排列；没有记录时为空列表
     */
    public static DataRequest<List<BizKeyInfo>, Exception> getLastBizFlow() {
        return new BaseDataRequest<List<BizKeyInfo>, Exception>() {
            @Override
            public List<BizKeyInfo> rawLocal(List<BizKeyInfo> total) {
                DbSession session = new RealmSession(DB_NAME);
                try {
                    BaseDao<BizKeyInfo, ?> dao = session.dao(BizKeyInfo.class);
                    BizKeyInfo first = dao.selectOne(new Query().sort("time", true));
                    if (first == null) {
                        return new ArrayList<>();
                    }
                    return dao.select(new Query().equalTo("lid", first.realmGet$lid()).sort("index", true));
                } finally {
                    session.close();
                }
            }
        };
    }

    /**
     * 删除一批记录
     */
    public static DataRequest<Void, Exception> removeBizFlow(final String lid) {
        return new BaseDataRequest<Void, Exception>() {
            @Override
            public Void rawLocal(Void total) {
                DbSession session = new RealmSession(DB_NAME);
                try {
                    BaseDao<BizKeyInfo, ?> dao = session.dao(BizKeyInfo.class);
                    dao.delete(dao.select(new Query().equalTo("lid", lid)));
                } finally {
                    session.close();
                }
                return null;
            }
        };
    }
}

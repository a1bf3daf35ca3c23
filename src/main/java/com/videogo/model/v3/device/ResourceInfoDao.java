/*
 * Maps ResourceInfo records to a Realm-backed DAO keyed by a String resource id. newModelHolder
 * builds a holder whose initializer registers one named accessor per ResourceInfo property in the
 * inherited fields map. It marks the resourceId accessor as keyField and supplies copy, which
 * rebuilds a ResourceInfo property by property. The base DAO works through that holder, so a
 * property left out of the map is invisible to lookups by name, and one left out of copy is
 * dropped from copies.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The String type argument is the key type, and it has to agree with the String type of
 * resourceIdModelField, which the holder installs as keyField.
 */
public class ResourceInfoDao extends RealmDao<ResourceInfo, String> {
    /**
     * Passes ResourceInfo.class up so the base DAO knows which model class it serves; the session
     * comes from the caller and is passed straight to the base class.
     */
    public ResourceInfoDao(DbSession dbSession) {
        super(ResourceInfo.class, dbSession);
    }

    @Override
    public ModelHolder<ResourceInfo, String> newModelHolder() {
        return new ModelHolder<ResourceInfo, String>() {
            {
                // The constructor string is the name later returned by getFieldName and used as
                // this accessor's key in fields. The String type argument matches what getCategory
                // returns and setCategory accepts.
                ModelField<ResourceInfo, String> categoryModelField = new ModelField<ResourceInfo, String>("category") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getCategory();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setCategory(value);
                    }
                };
                // Keyed by getFieldName rather than a repeated literal, so the map key cannot
                // drift from the name given to the constructor.
                fields.put(categoryModelField.getFieldName(), categoryModelField);
                ModelField<ResourceInfo, String> deviceCategoryModelField = new ModelField<ResourceInfo, String>("deviceCategory") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getDeviceCategory();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setDeviceCategory(value);
                    }
                };
                fields.put(deviceCategoryModelField.getFieldName(), deviceCategoryModelField);
                // channelNo is the first Integer-typed accessor. isShared, permission, groupId,
                // isCamera, resourceType and conceal follow the same Integer pattern, while the
                // other eleven properties use String.
                ModelField<ResourceInfo, Integer> channelNoModelField = new ModelField<ResourceInfo, Integer>("channelNo") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        // Whatever getChannelNo returns is handed back as an Integer, so a caller
                        // reading "channelNo" through the holder gets a boxed value rather than a
                        // primitive.
                        return model.getChannelNo();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setChannelNo(value);
                    }
                };
                fields.put(channelNoModelField.getFieldName(), channelNoModelField);
                // deviceSerial is an ordinary String property here; the record's key is
                // resourceId, not the serial.
                ModelField<ResourceInfo, String> deviceSerialModelField = new ModelField<ResourceInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setDeviceSerial(value);
                    }
                };
                fields.put(deviceSerialModelField.getFieldName(), deviceSerialModelField);
                // isShared is typed Integer rather than boolean, so the holder exposes it as a
                // number and any flag meaning lies with the callers of ResourceInfo.
                ModelField<ResourceInfo, Integer> isSharedModelField = new ModelField<ResourceInfo, Integer>("isShared") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getIsShared();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setIsShared(value);
                    }
                };
                fields.put(isSharedModelField.getFieldName(), isSharedModelField);
                ModelField<ResourceInfo, String> nameModelField = new ModelField<ResourceInfo, String>("name") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getName();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setName(value);
                    }
                };
                fields.put(nameModelField.getFieldName(), nameModelField);
                ModelField<ResourceInfo, Integer> permissionModelField = new ModelField<ResourceInfo, Integer>("permission") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getPermission();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setPermission(value);
                    }
                };
                fields.put(permissionModelField.getFieldName(), permissionModelField);
                // resourceId is the only accessor that is also promoted to keyField below, and its
                // String type is what fixes the DAO's second type argument.
                ModelField<ResourceInfo, String> resourceIdModelField = new ModelField<ResourceInfo, String>("resourceId") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getResourceId();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setResourceId(value);
                    }
                };
                fields.put(resourceIdModelField.getFieldName(), resourceIdModelField);
                // Assigned the same instance that was just put into fields, so the key accessor
                // and the map entry for "resourceId" are one object. Pointing keyField at any
                // other accessor would change which property identifies records.
                keyField = resourceIdModelField;
                // groupId is registered after the key assignment; order here only affects
                // insertion into fields, not which field is the key.
                ModelField<ResourceInfo, Integer> groupIdModelField = new ModelField<ResourceInfo, Integer>("groupId") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getGroupId();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setGroupId(value);
                    }
                };
                fields.put(groupIdModelField.getFieldName(), groupIdModelField);
                // extInfo, like the other String accessors, passes values through as they are,
                // without parsing or validation.
                ModelField<ResourceInfo, String> extInfoModelField = new ModelField<ResourceInfo, String>("extInfo") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getExtInfo();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setExtInfo(value);
                    }
                };
                fields.put(extInfoModelField.getFieldName(), extInfoModelField);
                ModelField<ResourceInfo, Integer> isCameraModelField = new ModelField<ResourceInfo, Integer>("isCamera") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getIsCamera();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setIsCamera(value);
                    }
                };
                fields.put(isCameraModelField.getFieldName(), isCameraModelField);
                ModelField<ResourceInfo, Integer> resourceTypeModelField = new ModelField<ResourceInfo, Integer>("resourceType") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getResourceType();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setResourceType(value);
                    }
                };
                fields.put(resourceTypeModelField.getFieldName(), resourceTypeModelField);
                // The property is named setTag, so its accessor pair is getSetTag and setSetTag;
                // the extra "set" is part of the property name, not a second setter.
                ModelField<ResourceInfo, String> setTagModelField = new ModelField<ResourceInfo, String>("setTag") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getSetTag();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setSetTag(value);
                    }
                };
                fields.put(setTagModelField.getFieldName(), setTagModelField);
                ModelField<ResourceInfo, Integer> concealModelField = new ModelField<ResourceInfo, Integer>("conceal") {
                    @Override
                    public Integer getFieldValue(ResourceInfo model) {
                        return model.getConceal();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, Integer value) {
                        model.setConceal(value);
                    }
                };
                fields.put(concealModelField.getFieldName(), concealModelField);
                ModelField<ResourceInfo, String> setTagNameModelField = new ModelField<ResourceInfo, String>("setTagName") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getSetTagName();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setSetTagName(value);
                    }
                };
                fields.put(setTagNameModelField.getFieldName(), setTagNameModelField);
                ModelField<ResourceInfo, String> localIndexModelField = new ModelField<ResourceInfo, String>("localIndex") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getLocalIndex();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setLocalIndex(value);
                    }
                };
                fields.put(localIndexModelField.getFieldName(), localIndexModelField);
                ModelField<ResourceInfo, String> resourceIdentifierModelField = new ModelField<ResourceInfo, String>("resourceIdentifier") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getResourceIdentifier();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setResourceIdentifier(value);
                    }
                };
                fields.put(resourceIdentifierModelField.getFieldName(), resourceIdentifierModelField);
                // resourceCategory is the last registered accessor, which brings the count of
                // entries in fields to eighteen.
                ModelField<ResourceInfo, String> resourceCategoryModelField = new ModelField<ResourceInfo, String>("resourceCategory") {
                    @Override
                    public String getFieldValue(ResourceInfo model) {
                        return model.getResourceCategory();
                    }

                    @Override
                    public void setFieldValue(ResourceInfo model, String value) {
                        model.setResourceCategory(value);
                    }
                };
                fields.put(resourceCategoryModelField.getFieldName(), resourceCategoryModelField);
            }

            @Override
            public ResourceInfo copy(ResourceInfo data) {
                ResourceInfo realmResourceInfo = new ResourceInfo();
                realmResourceInfo.setCategory(data.getCategory());
                realmResourceInfo.setDeviceCategory(data.getDeviceCategory());
                realmResourceInfo.setChannelNo(data.getChannelNo());
                realmResourceInfo.setDeviceSerial(data.getDeviceSerial());
                realmResourceInfo.setIsShared(data.getIsShared());
                realmResourceInfo.setName(data.getName());
                realmResourceInfo.setPermission(data.getPermission());
                // Copying resourceId keeps the copy's key equal to the source's, so both name the
                // same record by key.
                realmResourceInfo.setResourceId(data.getResourceId());
                realmResourceInfo.setGroupId(data.getGroupId());
                realmResourceInfo.setExtInfo(data.getExtInfo());
                realmResourceInfo.setIsCamera(data.getIsCamera());
                realmResourceInfo.setResourceType(data.getResourceType());
                realmResourceInfo.setSetTag(data.getSetTag());
                realmResourceInfo.setConceal(data.getConceal());
                realmResourceInfo.setSetTagName(data.getSetTagName());
                realmResourceInfo.setLocalIndex(data.getLocalIndex());
                realmResourceInfo.setResourceIdentifier(data.getResourceIdentifier());
                realmResourceInfo.setResourceCategory(data.getResourceCategory());
                return realmResourceInfo;
            }
        };
    }
}

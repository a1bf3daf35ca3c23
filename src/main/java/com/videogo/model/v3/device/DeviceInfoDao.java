/*
 * Maps DeviceInfo records onto named, typed fields so a RealmDao can read, write and duplicate
 * them, with the device serial string as the key. newModelHolder builds an anonymous ModelHolder.
 * Its instance initializer creates one ModelField per property, pairing a field-name string with a
 * getter and a setter, and stores each in the inherited fields table under that field's own name.
 * The deviceSerial entry is also made the keyField. The holder's copy method builds a new
 * DeviceInfo and moves the same 33 properties across one at a time, so adding a property means
 * adding both a ModelField entry and a copy line.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The String key type argument must match the type of the field chosen as keyField inside
 * newModelHolder, which is the String deviceSerial field. Changing one without the other would
 * break the generic pairing.
 */
public class DeviceInfoDao extends RealmDao<DeviceInfo, String> {

    /**
     * Hands the entity class and the session to RealmDao. Apart from this constructor, the only
     * member here is newModelHolder, so any other data-access behaviour comes from the superclass.
     */
    public DeviceInfoDao(DbSession session) {
        // DeviceInfo.class is passed explicitly because generic type arguments are erased at
        // runtime, so the superclass cannot learn the entity class from its own type parameters.
        super(DeviceInfo.class, session);
    }

    @Override
    public ModelHolder<DeviceInfo, String> newModelHolder() {
        // An anonymous subclass with an initializer block lets the table be built without a named
        // class. The fields and keyField it writes are members inherited from ModelHolder, not
        // locals.
        return new ModelHolder<DeviceInfo, String>() {
            {
                // Each ModelField pairs the name string given to its constructor with typed access
                // to one DeviceInfo property. For example, getFieldValue on this entry returns
                // whatever getName returns for the object passed in.
                ModelField<DeviceInfo, String> nameField = new ModelField<DeviceInfo, String>("name") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getName();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setName(value);
                    }
                };
                // The key is taken from getFieldName instead of repeating the literal, so a map
                // key and the field stored under it cannot drift apart. Every put below follows
                // the same pattern.
                fields.put(nameField.getFieldName(), nameField);

                // Although the variable is called serialNumField, the name registered is
                // "deviceSerial", and lookups elsewhere go by that string, not by the variable
                // name.
                ModelField<DeviceInfo, String> serialNumField = new ModelField<DeviceInfo, String>("deviceSerial") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getDeviceSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setDeviceSerial(value);
                    }
                };
                fields.put(serialNumField.getFieldName(), serialNumField);
                // Marking deviceSerial as keyField makes it the holder's identifying field. Its
                // String type matches the String key type of RealmDao and ModelHolder, so a device
                // serial can be used directly as a key value.
                keyField = serialNumField;

                // fullSerial is a separate String property from deviceSerial and is not the key.
                // Both are registered and both are copied in copy.
                ModelField<DeviceInfo, String> fullSerialField = new ModelField<DeviceInfo, String>("fullSerial") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getFullSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setFullSerial(value);
                    }
                };
                fields.put(fullSerialField.getFieldName(), fullSerialField);

                // Like the other String entries, this one is a plain pass-through, so whatever
                // value the setter receives is stored unchanged by this mapping.
                ModelField<DeviceInfo, String> deviceCoverUrlField = new ModelField<DeviceInfo, String>("deviceCoverUrl") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getDeviceCoverUrl();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setDeviceCoverUrl(value);
                    }
                };
                fields.put(deviceCoverUrlField.getFieldName(), deviceCoverUrlField);

                ModelField<DeviceInfo, String> versionField = new ModelField<DeviceInfo, String>("version") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getVersion();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setVersion(value);
                    }
                };
                fields.put(versionField.getFieldName(), versionField);

                // The variable is named supportExtTypeField, but the registered field name is
                // "supportExtShort", matching the getSupportExtShort and setSupportExtShort
                // accessors it wraps.
                ModelField<DeviceInfo, String> supportExtTypeField = new ModelField<DeviceInfo, String>("supportExtShort") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getSupportExtShort();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setSupportExtShort(value);
                    }
                };
                fields.put(supportExtTypeField.getFieldName(), supportExtTypeField);

                // status is declared with Integer as its value type, so values pass through this
                // mapping as boxed Integers. A record whose getStatus returns 2 yields Integer 2
                // from getFieldValue.
                ModelField<DeviceInfo, Integer> statusField = new ModelField<DeviceInfo, Integer>("status") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setStatus(value);
                    }
                };
                fields.put(statusField.getFieldName(), statusField);

                // userDeviceCreateTime is mapped as a String rather than a numeric or date type,
                // so this mapping does no parsing or formatting.
                ModelField<DeviceInfo, String> userDeviceCreateTimeField = new ModelField<DeviceInfo, String>("userDeviceCreateTime") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getUserDeviceCreateTime();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setUserDeviceCreateTime(value);
                    }
                };
                fields.put(userDeviceCreateTimeField.getFieldName(), userDeviceCreateTimeField);

                // riskLevel is another Integer field. As with status, callers setting it through
                // the generic mapping must supply an Integer value.
                ModelField<DeviceInfo, Integer> riskLevelField = new ModelField<DeviceInfo, Integer>("riskLevel") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getRiskLevel();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setRiskLevel(value);
                    }
                };
                fields.put(riskLevelField.getFieldName(), riskLevelField);

                // casIp reads and writes through realmGet$casIp and realmSet$casIp instead of a
                // getX/setX pair. The copy method uses the same accessor pair, so this mapping and
                // copy agree on which accessors hold the value.
                ModelField<DeviceInfo, String> casIpField = new ModelField<DeviceInfo, String>("casIp") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.realmGet$casIp();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.realmSet$casIp(value);
                    }
                };
                fields.put(casIpField.getFieldName(), casIpField);

                // casPort uses the realmGet$/realmSet$ accessors like casIp, typed as Integer, and
                // copy below uses the same accessors.
                ModelField<DeviceInfo, Integer> casPortField = new ModelField<DeviceInfo, Integer>("casPort") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.realmGet$casPort();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.realmSet$casPort(value);
                    }
                };
                fields.put(casPortField.getFieldName(), casPortField);

                // deviceType and customType, which follows, are distinct String fields with their
                // own accessors. Each is stored under its own name, so setting one never touches
                // the other.
                ModelField<DeviceInfo, String> deviceTypeField = new ModelField<DeviceInfo, String>("deviceType") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getDeviceType();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setDeviceType(value);
                    }
                };
                fields.put(deviceTypeField.getFieldName(), deviceTypeField);

                ModelField<DeviceInfo, String> customTypeField = new ModelField<DeviceInfo, String>("customType") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getCustomType();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setCustomType(value);
                    }
                };
                fields.put(customTypeField.getFieldName(), customTypeField);

                // channelNumber is an Integer field, and the mapping passes it through as-is.
                ModelField<DeviceInfo, Integer> channelNumberField = new ModelField<DeviceInfo, Integer>("channelNumber") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getChannelNumber();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setChannelNumber(value);
                    }
                };
                fields.put(channelNumberField.getFieldName(), channelNumberField);

                // The field name keeps the "is" prefix, while the accessors are isExperience and
                // setExperience. Lookups must use "isExperience", not "experience".
                ModelField<DeviceInfo, Boolean> isExperienceField = new ModelField<DeviceInfo, Boolean>("isExperience") {
                    @Override
                    public Boolean getFieldValue(DeviceInfo object) {
                        return object.isExperience();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Boolean value) {
                        object.setExperience(value);
                    }
                };
                fields.put(isExperienceField.getFieldName(), isExperienceField);

                // buyLink, configuredPermission and devicePicPrefix, which follow, are plain
                // String pass-throughs in the same style as the entries above.
                ModelField<DeviceInfo, String> buyLinkField = new ModelField<DeviceInfo, String>("buyLink") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getBuyLink();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setBuyLink(value);
                    }
                };
                fields.put(buyLinkField.getFieldName(), buyLinkField);

                ModelField<DeviceInfo, String> configuredPermissionField = new ModelField<DeviceInfo, String>("configuredPermission") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getConfiguredPermission();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setConfiguredPermission(value);
                    }
                };
                fields.put(configuredPermissionField.getFieldName(), configuredPermissionField);

                ModelField<DeviceInfo, String> devicePicPrefixField = new ModelField<DeviceInfo, String>("devicePicPrefix") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getDevicePicPrefix();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setDevicePicPrefix(value);
                    }
                };
                fields.put(devicePicPrefixField.getFieldName(), devicePicPrefixField);

                // As with isExperience, the registered name is "isForceUpgrade", while the setter
                // drops the prefix and is called setForceUpgrade.
                ModelField<DeviceInfo, Boolean> isForceUpgradeField = new ModelField<DeviceInfo, Boolean>("isForceUpgrade") {
                    @Override
                    public Boolean getFieldValue(DeviceInfo object) {
                        return object.isForceUpgrade();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Boolean value) {
                        object.setForceUpgrade(value);
                    }
                };
                fields.put(isForceUpgradeField.getFieldName(), isForceUpgradeField);

                // Despite the "is" prefix, isRelated is typed Integer, not Boolean, as are
                // isSupportDetector and isGroupDisable further down. Values set through these
                // entries must be Integers.
                ModelField<DeviceInfo, Integer> isRelatedField = new ModelField<DeviceInfo, Integer>("isRelated") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getIsRelated();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setIsRelated(value);
                    }
                };
                fields.put(isRelatedField.getFieldName(), isRelatedField);

                // userId is stored as a String through this mapping, and copy carries it over
                // unchanged.
                ModelField<DeviceInfo, String> userIdField = new ModelField<DeviceInfo, String>("userId") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getUserId();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setUserId(value);
                    }
                };
                fields.put(userIdField.getFieldName(), userIdField);

                // ezDeviceCapability is mapped as a single String. The mapping does not interpret
                // its contents.
                ModelField<DeviceInfo, String> ezDeviceCapabilityField = new ModelField<DeviceInfo, String>("ezDeviceCapability") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getEzDeviceCapability();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setEzDeviceCapability(value);
                    }
                };
                fields.put(ezDeviceCapabilityField.getFieldName(), ezDeviceCapabilityField);

                // offlineTime, like userDeviceCreateTime, is a String, so any time format is
                // whatever the caller stores.
                ModelField<DeviceInfo, String> offlineTimeField = new ModelField<DeviceInfo, String>("offlineTime") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getOfflineTime();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setOfflineTime(value);
                    }
                };
                fields.put(offlineTimeField.getFieldName(), offlineTimeField);

                // isSupportDetector is an Integer field with getIsSupportDetector and
                // setIsSupportDetector accessors, following the isRelated pattern.
                ModelField<DeviceInfo, Integer> isSupportDetectorField = new ModelField<DeviceInfo, Integer>("isSupportDetector") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getIsSupportDetector();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setIsSupportDetector(value);
                    }
                };
                fields.put(isSupportDetectorField.getFieldName(), isSupportDetectorField);

                // deviceCategory, classify and category, which follow, are three separate entries:
                // two are Strings and classify is an Integer. Each has its own accessor pair.
                ModelField<DeviceInfo, String> deviceCategoryField = new ModelField<DeviceInfo, String>("deviceCategory") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getDeviceCategory();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setDeviceCategory(value);
                    }
                };
                fields.put(deviceCategoryField.getFieldName(), deviceCategoryField);

                ModelField<DeviceInfo, String> firmwareCodeField = new ModelField<DeviceInfo, String>("firmwareCode") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getFirmwareCode();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setFirmwareCode(value);
                    }
                };
                fields.put(firmwareCodeField.getFieldName(), firmwareCodeField);

                ModelField<DeviceInfo, Integer> classifyField = new ModelField<DeviceInfo, Integer>("classify") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getClassify();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setClassify(value);
                    }
                };
                fields.put(classifyField.getFieldName(), classifyField);

                ModelField<DeviceInfo, String> categoryField = new ModelField<DeviceInfo, String>("category") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getCategory();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setCategory(value);
                    }
                };
                fields.put(categoryField.getFieldName(), categoryField);

                // isGroupDisable is typed Integer and uses getIsGroupDisable and
                // setIsGroupDisable, keeping the prefix in both accessor names.
                ModelField<DeviceInfo, Integer> isGroupDisableField = new ModelField<DeviceInfo, Integer>("isGroupDisable") {
                    @Override
                    public Integer getFieldValue(DeviceInfo object) {
                        return object.getIsGroupDisable();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Integer value) {
                        object.setIsGroupDisable(value);
                    }
                };
                fields.put(isGroupDisableField.getFieldName(), isGroupDisableField);

                // isChild is a Boolean field whose accessors are isChild and setChild, the same
                // naming split as isExperience and isForceUpgrade.
                ModelField<DeviceInfo, Boolean> isChildField = new ModelField<DeviceInfo, Boolean>("isChild") {
                    @Override
                    public Boolean getFieldValue(DeviceInfo object) {
                        return object.isChild();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Boolean value) {
                        object.setChild(value);
                    }
                };
                fields.put(isChildField.getFieldName(), isChildField);

                // instructionBook and featureValues, which follows, are String pass-throughs.
                ModelField<DeviceInfo, String> instructionBookField = new ModelField<DeviceInfo, String>("instructionBook") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getInstructionBook();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setInstructionBook(value);
                    }
                };
                fields.put(instructionBookField.getFieldName(), instructionBookField);

                ModelField<DeviceInfo, String> featureValuesField = new ModelField<DeviceInfo, String>("featureValues") {
                    @Override
                    public String getFieldValue(DeviceInfo object) {
                        return object.getFeatureValues();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, String value) {
                        object.setFeatureValues(value);
                    }
                };
                fields.put(featureValuesField.getFieldName(), featureValuesField);

                // isMP is the third entry that uses realmGet$/realmSet$ accessors rather than a
                // named getter and setter. copy uses the same pair at its last step.
                ModelField<DeviceInfo, Boolean> isMPField = new ModelField<DeviceInfo, Boolean>("isMP") {

                    @Override
                    public Boolean getFieldValue(DeviceInfo object) {
                        return object.realmGet$isMP();
                    }

                    @Override
                    public void setFieldValue(DeviceInfo object, Boolean value) {
                        object.realmSet$isMP(value);
                    }
                };
                // Once this last put runs, the table holds 33 entries, one for each property that
                // copy transfers below. The two lists correspond one to one.
                fields.put(isMPField.getFieldName(), isMPField);
            }

            @Override
            public DeviceInfo copy(DeviceInfo old) {
                // Created with the no-argument constructor before any values are set, so each
                // value in the result comes from a setter call below.
                DeviceInfo newInfo = new DeviceInfo();
                newInfo.setName(old.getName());
                // deviceSerial is copied like any other field, so the copy carries the same key
                // value as the original.
                newInfo.setDeviceSerial(old.getDeviceSerial());
                newInfo.setFullSerial(old.getFullSerial());
                newInfo.setDeviceCoverUrl(old.getDeviceCoverUrl());
                newInfo.setVersion(old.getVersion());
                newInfo.setSupportExtShort(old.getSupportExtShort());
                // Strings and boxed Integer and Boolean values are immutable, so sharing these
                // references is harmless: a later setter call on either object changes only that
                // object.
                newInfo.setStatus(old.getStatus());
                newInfo.setUserDeviceCreateTime(old.getUserDeviceCreateTime());
                newInfo.setRiskLevel(old.getRiskLevel());
                // casIp and casPort use the realmGet$/realmSet$ pair, matching the accessors used
                // in their field entries above.
                newInfo.realmSet$casIp(old.realmGet$casIp());
                newInfo.realmSet$casPort(old.realmGet$casPort());
                newInfo.setDeviceType(old.getDeviceType());
                newInfo.setCustomType(old.getCustomType());
                newInfo.setChannelNumber(old.getChannelNumber());
                // isExperience is read with isExperience and written with setExperience, mirroring
                // its field entry.
                newInfo.setExperience(old.isExperience());
                newInfo.setBuyLink(old.getBuyLink());
                newInfo.setConfiguredPermission(old.getConfiguredPermission());
                newInfo.setDevicePicPrefix(old.getDevicePicPrefix());
                // isForceUpgrade and isChild, further down, follow the same is/set accessor split
                // as isExperience.
                newInfo.setForceUpgrade(old.isForceUpgrade());
                newInfo.setIsRelated(old.getIsRelated());
                newInfo.setUserId(old.getUserId());
                newInfo.setEzDeviceCapability(old.getEzDeviceCapability());
                newInfo.setOfflineTime(old.getOfflineTime());
                newInfo.setIsSupportDetector(old.getIsSupportDetector());
                newInfo.setDeviceCategory(old.getDeviceCategory());
                newInfo.setFirmwareCode(old.getFirmwareCode());
                newInfo.setClassify(old.getClassify());
                newInfo.setCategory(old.getCategory());
                newInfo.setIsGroupDisable(old.getIsGroupDisable());
                newInfo.setChild(old.isChild());
                newInfo.setInstructionBook(old.getInstructionBook());
                newInfo.setFeatureValues(old.getFeatureValues());
                // isMP is copied through realmGet$isMP and realmSet$isMP, the same accessors its
                // field entry uses.
                newInfo.realmSet$isMP(old.realmGet$isMP());
                // The returned object is a new instance, not old itself, so changes made to it
                // through setters do not reach the original.
                return newInfo;
            }
        };
    }
}

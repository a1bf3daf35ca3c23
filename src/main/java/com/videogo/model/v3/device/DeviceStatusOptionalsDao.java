/*
 * Maps the forty properties of DeviceStatusOptionals by name for a RealmDao subclass, so code
 * working through the base class can read and write each property without calling its accessors
 * directly. The constructor gives RealmDao the model class and a DbSession. newModelHolder builds
 * a holder whose instance initializer puts one ModelField per property into the inherited fields
 * collection. Each ModelField pairs a string name with a forwarding getter and setter. The
 * holder's copy method rebuilds an object property by property through the same accessors. The
 * field blocks and the copy lines are separate hand-written lists, so a new model property needs
 * an entry in both.
 */
package com.videogo.model.v3.device;

import com.oblatix.ezdatasource.db.DbSession;
import com.oblatix.ezdatasource.db.RealmDao;
import com.oblatix.ezdatasource.db.model.ModelField;
import com.oblatix.ezdatasource.db.model.ModelHolder;

/**
 * The type arguments give the base class DeviceStatusOptionals as the model and Void as the second
 * parameter. The holder built below repeats the same pair, so the two declarations stay matched.
 * Void has no instances, so null is the only value of that second type.
 */
public class DeviceStatusOptionalsDao extends RealmDao<DeviceStatusOptionals,Void> {

    /**
     * Takes the session that the base class will use for its database work. This class stores
     * nothing else of its own.
     */
    public DeviceStatusOptionalsDao(DbSession dbSession) {
        // The class literal gives the base a runtime handle on the model type, which erased
        // generic type arguments cannot supply on their own.
        super(DeviceStatusOptionals.class, dbSession);
    }

    /**
     * Each call builds a new holder and forty new ModelField objects. Nothing in this method
     * caches them, so every caller gets its own fresh mapping.
     */
    @Override
    public ModelHolder<DeviceStatusOptionals, Void> newModelHolder() {
        // The anonymous subclass does its setup in an instance initializer. Java runs that block
        // after the ModelHolder constructor and the superclass field initializers, so fields
        // already holds whatever the superclass set up before the first put runs.
        return new ModelHolder<DeviceStatusOptionals, Void>() {

            {
                // Declared with a wildcard value type so the one local can hold both the
                // Integer-valued and the String-valued fields below. It is reassigned before each
                // registration, and only the field just built is read from it.
                ModelField<DeviceStatusOptionals, ?> field;
                // Every block has the same shape: the constructor argument is the name,
                // getFieldValue forwards to the matching getter, and setFieldValue forwards to the
                // matching setter. For example, if getHoleSensitivity() returns 3, getFieldValue
                // returns 3, and setFieldValue(object, 5) calls setHoleSensitivity(5). The
                // ModelField type argument must match the getter's return type, or the override
                // will not compile.
                field = new ModelField<DeviceStatusOptionals, Integer>("holeSensitivity") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        // Returns the boxed Integer exactly as the getter yields it. A null passes
                        // straight through, because nothing here unboxes it.
                        return object.getHoleSensitivity();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        // Nothing is checked or converted here. Whatever the caller passes, null
                        // included, goes directly to the model's setter.
                        object.setHoleSensitivity(fieldValue);
                    }
                };
                // The key is read back from the field just built rather than typed a second time.
                // The constructor's name string therefore becomes the spelling callers must use to
                // find this entry.
                fields.put(field.getFieldName(), field);
                // Same pattern for storyMaxVol: a stored 8 comes back as 8, and
                // setFieldValue(object, 12) becomes setStoryMaxVol(12).
                field = new ModelField<DeviceStatusOptionals, Integer>("storyMaxVol") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getStoryMaxVol();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setStoryMaxVol(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // Also Integer-valued, like the two blocks before it. The getter and setter it
                // forwards to must return and accept Integer for this block to compile.
                field = new ModelField<DeviceStatusOptionals, Integer>("icrStatus") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getIcrStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setIcrStatus(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // The first String-valued field. The value type changes here, but the wildcard on
                // field lets the same local and the same put call handle it.
                field = new ModelField<DeviceStatusOptionals, String>("talkMode") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getTalkMode();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setTalkMode(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // diskHealth and diskCapacity are both held as String. Any numeric meaning is left
                // to the model and its callers, since this mapping neither parses nor formats the
                // values.
                field = new ModelField<DeviceStatusOptionals, String>("diskHealth") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDiskHealth();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDiskHealth(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("diskCapacity") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDiskCapacity();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDiskCapacity(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // Back to an Integer value type. The registration order matches the order of the
                // copy lines below, so comparing the two lists side by side shows when one is
                // missing an entry.
                field = new ModelField<DeviceStatusOptionals, Integer>("storyBreLight") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getStoryBreLight();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setStoryBreLight(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // curtainType follows the same Integer pattern, with its own accessor pair.
                field = new ModelField<DeviceStatusOptionals, Integer>("curtainType") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getCurtainType();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setCurtainType(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // doorBellTone, doorFingerStore and doorPromptTone are three separate Integer
                // fields. Each has its own accessor pair, so editing one block leaves the other
                // two unaffected.
                field = new ModelField<DeviceStatusOptionals, Integer>("doorBellTone") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getDoorBellTone();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setDoorBellTone(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, Integer>("doorFingerStore") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getDoorFingerStore();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setDoorFingerStore(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, Integer>("doorPromptTone") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getDoorPromptTone();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setDoorPromptTone(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // osd holds a String. The key is the literal exactly as written, and string keys
                // compare by exact characters, so a lookup must use this same spelling and case.
                field = new ModelField<DeviceStatusOptionals, String>("osd") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getOsd();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setOsd(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // This key begins with a capital letter, unlike most others. The name string and
                // the accessor names are independent: the accessors are getIntelligencePir and
                // setIntelligencePir, but the key stays IntelligencePir. Changing the key would
                // change the name callers must use.
                field = new ModelField<DeviceStatusOptionals, Integer>("IntelligencePir") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getIntelligencePir();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setIntelligencePir(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // ChimeMusic is capitalised in its key in the same way and holds a String.
                field = new ModelField<DeviceStatusOptionals, String>("ChimeMusic") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getChimeMusic();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setChimeMusic(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // PRelSerial, PRelChannelNo and PRelStatus are three String fields that share a
                // prefix. Each is registered on its own, so each can be read or written alone.
                field = new ModelField<DeviceStatusOptionals, String>("PRelSerial") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getPRelSerial();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setPRelSerial(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("PRelChannelNo") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getPRelChannelNo();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setPRelChannelNo(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("PRelStatus") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getPRelStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setPRelStatus(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // customVoiceName, recordMode and operationInfo are plain String fields with no
                // conversion between the holder and the model.
                field = new ModelField<DeviceStatusOptionals, String>("customVoiceName") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getCustomVoiceName();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setCustomVoiceName(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("recordMode") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getRecordMode();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setRecordMode(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("operationInfo") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getOperationInfo();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setOperationInfo(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // storyVideoMode is Integer, but storyCurrentState further down is String. Fields
                // that share a prefix do not always share a value type, so check each accessor's
                // type before editing a block.
                field = new ModelField<DeviceStatusOptionals, Integer>("storyVideoMode") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getStoryVideoMode();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setStoryVideoMode(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // Every device-prefixed field from here through deviceIcrDss holds a String and
                // follows the forwarding pattern unchanged.
                field = new ModelField<DeviceStatusOptionals, String>("deviceBellSetting") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceBellSetting();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceBellSetting(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("deviceAutoRouse") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceAutoRouse();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceAutoRouse(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("deviceScreenLightness") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceScreenLightness();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceScreenLightness(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // deviceScreenOvertime is kept as a String like its neighbours. Any unit or format
                // is left to the model and its callers.
                field = new ModelField<DeviceStatusOptionals, String>("deviceScreenOvertime") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceScreenOvertime();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceScreenOvertime(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("deviceStaticDNS") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceStaticDNS();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceStaticDNS(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("deviceWifiMode") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceWifiMode();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceWifiMode(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("deviceBellLight") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceBellLight();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceBellLight(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // deviceIcrDss is separate from icrStatus registered earlier: a different key, a
                // different accessor pair and a different value type (String here, Integer there).
                field = new ModelField<DeviceStatusOptionals, String>("deviceIcrDss") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getDeviceIcrDss();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setDeviceIcrDss(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // alarmDetectHumanCar, multiPower and airStatus are String fields, each forwarding
                // to its own accessor pair.
                field = new ModelField<DeviceStatusOptionals, String>("alarmDetectHumanCar") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getAlarmDetectHumanCar();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setAlarmDetectHumanCar(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("multiPower") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getMultiPower();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setMultiPower(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("airStatus") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getAirStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setAirStatus(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // storyCurrentState is String-valued, unlike storyMaxVol, storyBreLight and
                // storyVideoMode above.
                field = new ModelField<DeviceStatusOptionals, String>("storyCurrentState") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getStoryCurrentState();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setStoryCurrentState(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // Four sweep-prefixed String fields follow in a row. Like the rest, each forwards
                // to its own getter and setter.
                field = new ModelField<DeviceStatusOptionals, String>("sweepError") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getSweepError();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setSweepError(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("sweepOverview") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getSweepOverview();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setSweepOverview(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("sweepElectricity") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getSweepElectricity();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setSweepElectricity(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                field = new ModelField<DeviceStatusOptionals, String>("sweepConsumables") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getSweepConsumables();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setSweepConsumables(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // This key contains an underscore, and so do its accessors, getBattery_WorkStatus
                // and setBattery_WorkStatus. The key string must keep the underscore for lookups
                // by that name to find the entry.
                field = new ModelField<DeviceStatusOptionals, String>("Battery_WorkStatus") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getBattery_WorkStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setBattery_WorkStatus(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // intelligentShuntStatus is the last Integer field. Of the forty registered
                // fields, eleven are Integer-valued and twenty-nine are String-valued.
                field = new ModelField<DeviceStatusOptionals, Integer>("intelligentShuntStatus") {
                    @Override
                    public Integer getFieldValue(DeviceStatusOptionals object) {
                        return object.getIntelligentShuntStatus();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, Integer fieldValue) {
                        object.setIntelligentShuntStatus(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
                // The final registration. After the put below, the initializer has added forty
                // fields, and their names are all distinct.
                field = new ModelField<DeviceStatusOptionals, String>("batteryCameraWorkMode") {
                    @Override
                    public String getFieldValue(DeviceStatusOptionals object) {
                        return object.getBatteryCameraWorkMode();
                    }

                    @Override
                    public void setFieldValue(DeviceStatusOptionals object, String fieldValue) {
                        object.setBatteryCameraWorkMode(fieldValue);
                    }
                };
                fields.put(field.getFieldName(), field);
            }

            // Builds a duplicate with new, not through dbSession, and fills it by calling each of
            // the forty setters with the matching getter result from the source. Integer and
            // String values are immutable, so sharing their references means a later change to one
            // object cannot reach the other through these values.
            @Override
            public DeviceStatusOptionals copy(DeviceStatusOptionals object) {
                // Any property not copied below keeps whatever the no-argument constructor leaves
                // in it. A new model property therefore needs a line here as well as a field block
                // above.
                DeviceStatusOptionals obj = new DeviceStatusOptionals();
                // The argument must not be null: this first getter call would throw
                // NullPointerException before any value is copied.
                obj.setHoleSensitivity(object.getHoleSensitivity());
                obj.setStoryMaxVol(object.getStoryMaxVol());
                obj.setIcrStatus(object.getIcrStatus());
                obj.setTalkMode(object.getTalkMode());
                obj.setDiskHealth(object.getDiskHealth());
                obj.setDiskCapacity(object.getDiskCapacity());
                obj.setStoryBreLight(object.getStoryBreLight());
                obj.setCurtainType(object.getCurtainType());
                obj.setDoorBellTone(object.getDoorBellTone());
                obj.setDoorFingerStore(object.getDoorFingerStore());
                obj.setDoorPromptTone(object.getDoorPromptTone());
                obj.setOsd(object.getOsd());
                obj.setIntelligencePir(object.getIntelligencePir());
                obj.setChimeMusic(object.getChimeMusic());
                // Values move through the public accessors, so any logic inside a setter runs on
                // the copy just as it would for an ordinary assignment.
                obj.setPRelSerial(object.getPRelSerial());
                obj.setPRelChannelNo(object.getPRelChannelNo());
                obj.setPRelStatus(object.getPRelStatus());
                obj.setCustomVoiceName(object.getCustomVoiceName());
                obj.setRecordMode(object.getRecordMode());
                obj.setOperationInfo(object.getOperationInfo());
                obj.setStoryVideoMode(object.getStoryVideoMode());
                obj.setDeviceBellSetting(object.getDeviceBellSetting());
                obj.setDeviceAutoRouse(object.getDeviceAutoRouse());
                obj.setDeviceScreenLightness(object.getDeviceScreenLightness());
                obj.setDeviceScreenOvertime(object.getDeviceScreenOvertime());
                obj.setDeviceStaticDNS(object.getDeviceStaticDNS());
                obj.setDeviceWifiMode(object.getDeviceWifiMode());
                obj.setDeviceBellLight(object.getDeviceBellLight());
                obj.setDeviceIcrDss(object.getDeviceIcrDss());
                obj.setAlarmDetectHumanCar(object.getAlarmDetectHumanCar());
                obj.setMultiPower(object.getMultiPower());
                obj.setAirStatus(object.getAirStatus());
                // These last eight lines match the last eight registrations above, in the same
                // order, from storyCurrentState through batteryCameraWorkMode.
                obj.setStoryCurrentState(object.getStoryCurrentState());
                obj.setSweepError(object.getSweepError());
                obj.setSweepOverview(object.getSweepOverview());
                obj.setSweepElectricity(object.getSweepElectricity());
                obj.setSweepConsumables(object.getSweepConsumables());
                obj.setBattery_WorkStatus(object.getBattery_WorkStatus());
                obj.setIntelligentShuntStatus(object.getIntelligentShuntStatus());
                obj.setBatteryCameraWorkMode(object.getBatteryCameraWorkMode());
                // Returns the new object. This method calls only getters on the source and never a
                // setter.
                return obj;
            }
        };
    }
}

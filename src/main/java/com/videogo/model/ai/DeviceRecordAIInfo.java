package com.videogo.model.ai;

import java.util.List;

public class DeviceRecordAIInfo {
    public AIInfoBean AIInfo;

    /**
     * What the device recognised in a recording: people with their clothing, and vehicles.
     */
    public static class AIInfoBean {
        public List<Person> person;
        public List<Car> car;
    }

    public static class Person {
        public int gender;
        public int cloth;
        public int pants;
    }

    public static class Car {
    }
}

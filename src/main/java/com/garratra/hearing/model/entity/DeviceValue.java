/*
 * Reply body for a calibration request: a response code, a description and a list of Calibration
 * records. No setters exist, so the fields are filled by a deserializer that writes them directly.
 * Any key missing from the reply leaves its field at the Java default (0, false or null).
 */
package com.garratra.hearing.model.entity;

import java.util.List;

/**
 * 设备校准值
 */

public class DeviceValue {

    private int rspCode;
    private String rspDesc;

    /**
     * Null rather than empty when the reply carries no such key, so callers must check it before
     * iterating.
     */
    private List<Calibration> deviceVolumeIOS;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    public List<Calibration> getDeviceVolumeIOS() {
        return deviceVolumeIOS;
    }

    /**
     * One calibration record identified by mac, batch, id and ear. Its values s125 through s8000,
     * and system_volume, arrive as strings, so any arithmetic on them needs the caller to parse
     * them first. Like the outer class it has no setters and is only filled by deserialization.
     */
    public static class Calibration {
        private String mac;
        private int batch;
        private boolean base;
        private String id;
        private String machine;
        private String correct_name;
        private String edition;
        private String system_volume;
        private int earplug_model;
        private int ear;
        private String s125;
        private String s250;
        private String s500;
        private String s1000;
        private String s2000;
        private String s4000;
        private String s8000;
        private String earPath;

        public String getMac() {
            return mac;
        }

        public int getBatch() {
            return batch;
        }

        public boolean isBase() {
            return base;
        }

        public String getId() {
            return id;
        }

        public String getMachine() {
            return machine;
        }

        public String getCorrect_name() {
            return correct_name;
        }

        public String getEdition() {
            return edition;
        }

        public String getSystem_volume() {
            return system_volume;
        }

        public int getEarplug_model() {
            return earplug_model;
        }

        public int getEar() {
            return ear;
        }

        public String getS125() {
            return s125;
        }

        public String getS250() {
            return s250;
        }

        public String getS500() {
            return s500;
        }

        public String getS1000() {
            return s1000;
        }

        public String getS2000() {
            return s2000;
        }

        public String getS4000() {
            return s4000;
        }

        public String getS8000() {
            return s8000;
        }

        public String getEarPath() {
            return earPath;
        }
    }
}

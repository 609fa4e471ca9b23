/*
 * Carries one hearing test result for sending: a Person wrapper holding an id, a base value,
 * correctName, headset, a noise value, and left and right readings for seven fields named 125hz
 * through 8000hz. setLeftData and setRightData fill one side's seven fields at once from a table
 * keyed by frequency strings. setId creates the Person on first use. Every int field starts at 0
 * and every reference at null until set.
 */
package com.garratra.hearing.model.entity;

import java.util.Hashtable;

public class TestPushInfo {

    private Person person;
    private int base;
    private String correctName;
    private String headset;
    private int left125hz;
    private int left250hz;
    private int left500hz;
    private int left1000hz;
    private int left2000hz;
    private int left4000hz;
    private int left8000hz;
    private int right125hz;
    private int right250hz;
    private int right500hz;
    private int right1000hz;
    private int right2000hz;
    private int right4000hz;
    private int right8000hz;
    private int noise;

    /**
     * Creates a Person only if none exists yet; later calls rename the existing Person, so a
     * Person passed earlier through setPerson is changed in place, not replaced.
     */
    public void setId(String id){
        if (person == null){
            setPerson(new Person(id));
        }else{
            person.setId(id);
        }
    }

    /**
     * The table must be non-null and hold all seven keys as exact strings such as "1000". Each
     * value is unboxed from Integer to int, so a missing key or null value throws
     * NullPointerException part way through. For example, if "2000" is missing, the 125 to 1000
     * fields take their new values while the 2000 to 8000 fields keep their old ones.
     */
    public void setLeftData(Hashtable<String,Integer> table){

         left125hz =   table.get("125");
         left250hz =   table.get("250");
         left500hz =   table.get("500");
         left1000hz =  table.get("1000");
         left2000hz =  table.get("2000");
         left4000hz =  table.get("4000");
         left8000hz =  table.get("8000");

    }
    /**
     * Mirrors setLeftData for the right side, with the same key rules and the same partial update
     * when a key is missing.
     */
    public void setRightData(Hashtable<String,Integer> table){

         right125hz =   table.get("125");
         right250hz =   table.get("250");
         right500hz =   table.get("500");
         right1000hz =  table.get("1000");
         right2000hz =  table.get("2000");
         right4000hz =  table.get("4000");
         right8000hz =  table.get("8000");

    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public String getCorrectName() {
        return correctName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public String getHeadset() {
        return headset;
    }

    public void setHeadset(String headset) {
        this.headset = headset;
    }

    public int getLeft125hz() {
        return left125hz;
    }

    public void setLeft125hz(int left125hz) {
        this.left125hz = left125hz;
    }

    public int getLeft250hz() {
        return left250hz;
    }

    public void setLeft250hz(int left250hz) {
        this.left250hz = left250hz;
    }

    public int getLeft500hz() {
        return left500hz;
    }

    public void setLeft500hz(int left500hz) {
        this.left500hz = left500hz;
    }

    public int getLeft1000hz() {
        return left1000hz;
    }

    public void setLeft1000hz(int left1000hz) {
        this.left1000hz = left1000hz;
    }

    public int getLeft2000hz() {
        return left2000hz;
    }

    public void setLeft2000hz(int left2000hz) {
        this.left2000hz = left2000hz;
    }

    public int getLeft4000hz() {
        return left4000hz;
    }

    public void setLeft4000hz(int left4000hz) {
        this.left4000hz = left4000hz;
    }

    public int getLeft8000hz() {
        return left8000hz;
    }

    public void setLeft8000hz(int left8000hz) {
        this.left8000hz = left8000hz;
    }

    public int getRight125hz() {
        return right125hz;
    }

    public void setRight125hz(int right125hz) {
        this.right125hz = right125hz;
    }

    public int getRight250hz() {
        return right250hz;
    }

    public void setRight250hz(int right250hz) {
        this.right250hz = right250hz;
    }

    public int getRight500hz() {
        return right500hz;
    }

    public void setRight500hz(int right500hz) {
        this.right500hz = right500hz;
    }

    public int getRight1000hz() {
        return right1000hz;
    }

    public void setRight1000hz(int right1000hz) {
        this.right1000hz = right1000hz;
    }

    public int getRight2000hz() {
        return right2000hz;
    }

    public void setRight2000hz(int right2000hz) {
        this.right2000hz = right2000hz;
    }

    public int getRight4000hz() {
        return right4000hz;
    }

    public void setRight4000hz(int right4000hz) {
        this.right4000hz = right4000hz;
    }

    public int getRight8000hz() {
        return right8000hz;
    }

    public void setRight8000hz(int right8000hz) {
        this.right8000hz = right8000hz;
    }

    public int getNoise() {
        return noise;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    /**
     * Wraps the person id in its own object, so the id sits one level down as person.id rather
     * than on the outer object.
     */
    public static class Person {

        private String id;

        /**
         * The no-argument constructor leaves id null until setId is called.
         */
        public Person() {

        }

        public Person(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

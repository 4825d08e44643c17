/*
 * Holds an integer id, a name and two further strings, urlC and urlA, which the four-argument
 * constructor sets. Getters read all four fields, while setters exist only for the id and the
 * name.
 */
package com.telmero.tenthclass.dataStructures.posting;

public class Dummy {
    int id;
    String Name;
    String urlC, urlA;

    public Dummy(int id, String name,String urlC, String urlA) {
        this.id = id;
        Name = name;
        this.urlC= urlC;
        this.urlA =  urlA;
    }
    public Dummy(int id, String name) {
        this.id = id;
        Name = name;
        this.urlC = urlC;
        this.urlA =  urlA;
    }
    public int getId() {
        return id;
    }

    public String getName() {
        return Name;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        Name = name;
    }
    public String getUrlC() {
        return urlC;
    }

    public String getUrlA() {
        return urlA;
    }


}

/*
 * Public-field holder whose constructor sets only id and name; parentid, listorder and aleph stay
 * null until assigned directly.
 */
package com.example.have_scheduler.JavaBean;

public class CountryBean {
    public CountryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int id;
    public String name;
    public String parentid;
    public String listorder;
    public String aleph;
}

/*
 * A plain holder for a city name, an int iNum and a colorFlg string list that starts out empty.
 */
package com.example.have_scheduler.MianPage_Fragment;

import java.util.ArrayList;
import java.util.List;

public class SchemeStru {
    public String cityName;
    public int iNum;
    public List<String> colorFlg = new ArrayList<>();
}

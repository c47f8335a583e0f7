// Stand-in for the Zoho Desk portal SDK's DepartmentsList (com.zoho.desk.asap.api.response, not served): the portal's departments.
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

public class DepartmentsList {
    private ArrayList<Department> data = new ArrayList<>();

    public ArrayList<Department> getData() {
        return data;
    }
}

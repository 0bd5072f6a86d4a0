package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Thong tin chi tiet cua nhan vien trong phong ban Model tra ve tu API
 */
@Parcel
public class EmployeeForSupervisingDeptItem {
    /**
     * image is separate from imageUrl; cloneItem(false) leaves out only image.
     */
    @SerializedName(value = "image")
    private String image;

    /**
     * EmployeeForSupervisingDeptItem$$Parcelable looks these field names up as strings, so
     * renaming a field breaks parceling.
     */
    @SerializedName(value = "staff_position_name")
    private String staff_position_name;

    @SerializedName(value = "full_name")
    private String full_name;

    @SerializedName(value = "sub_name")
    private String sub_name;

    @SerializedName(value = "employee_id")
    private long employee_id;

    @SerializedName(value = "image_url")
    private String imageUrl;

    @SerializedName(value = "supervising_dept_name")
    private String supervising_dept_name;

    @SerializedName(value = "phone_number")
    private String phone_number;

    @SerializedName(value = "staff_position_id")
    private long staff_position_id;

    @SerializedName(value = "email")
    private String email;

    /**
     * No-argument constructor used by the parcel wrapper, which sets every field by reflection.
     */
    public EmployeeForSupervisingDeptItem() {

    }

    /**
     * Sao chép đối tượng hiện tại, có kèm ảnh hay không
     *
     * @param withImage: co sao chep anh hay khong
     * @return
     */
    public EmployeeForSupervisingDeptItem cloneItem(boolean withImage) {
        // Copies all ten fields into a new item. Only image depends on withImage.
        EmployeeForSupervisingDeptItem item = new EmployeeForSupervisingDeptItem();
        item.email = email;
        item.employee_id = employee_id;
        // Without withImage, the copy's image stays null while imageUrl is still copied.
        if (withImage) {
            item.image = image;
        }
        item.imageUrl = imageUrl;
        item.full_name = full_name;
        item.phone_number = phone_number;
        item.staff_position_id = staff_position_id;
        item.staff_position_name = staff_position_name;
        item.sub_name = sub_name;
        item.supervising_dept_name = supervising_dept_name;
        return item;
    }

    /**
     * getEmail
     *
     * @return String
     */
    public String getEmail() {
        return email;
    }

    /**
     * getEmployee_id
     *
     * @return long
     */
    public long getEmployee_id() {
        return employee_id;
    }

    /**
     * getFull_name
     *
     * @return String
     */
    public String getFull_name() {
        return full_name;
    }

    /**
     * getImageUrl
     *
     * @return String
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * getPhone_number
     *
     * @return String
     */
    public String getPhone_number() {
        return phone_number;
    }

    /**
     * getStaff_position_id
     *
     * @return long
     */
    public long getStaff_position_id() {
        return staff_position_id;
    }

    /**
     * getStaff_position_name
     *
     * @return String
     */
    public String getStaff_position_name() {
        return staff_position_name;
    }

    /**
     * getSub_name
     *
     * @return String
     */
    public String getSub_name() {
        return sub_name;
    }

    /**
     * getSupervising_dept_name
     *
     * @return String
     */
    public String getSupervising_dept_name() {
        return supervising_dept_name;
    }

}

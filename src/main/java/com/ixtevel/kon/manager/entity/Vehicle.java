package com.ixtevel.kon.manager.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Vehicle {

    private int total;
    private int current_page;
    private int last_page;
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseItem implements Parcelable {

        private long id;
        private String plate_number;
        /**
         * 行驶证照片地址
         */
        private String license;
        private List<Drivers> drivers;

        public long getId() {
            return id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public List<Drivers> getDrivers() {
            return drivers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.plate_number);
            dest.writeString(this.license);
            dest.writeTypedList(this.drivers);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            this.id = in.readLong();
            this.plate_number = in.readString();
            this.license = in.readString();
            this.drivers = in.createTypedArrayList(Drivers.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static class Drivers implements Parcelable {

            private long id;
            private long driver_id;
            private String driver;
            private String mobile;
            private String photo;
            /**
             * 20 已认证
             */
            private int status;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getDriver_id() {
                return driver_id;
            }

            public void setDriver_id(long driver_id) {
                this.driver_id = driver_id;
            }

            public String getDriver() {
                return driver;
            }

            public void setDriver(String driver) {
                this.driver = driver;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeLong(this.driver_id);
                dest.writeString(this.driver);
                dest.writeString(this.mobile);
                dest.writeString(this.photo);
                dest.writeInt(this.status);
            }

            public Drivers() {
            }

            protected Drivers(Parcel in) {
                this.id = in.readLong();
                this.driver_id = in.readLong();
                this.driver = in.readString();
                this.mobile = in.readString();
                this.photo = in.readString();
                this.status = in.readInt();
            }

            public static final Creator<Drivers> CREATOR = new Creator<Drivers>() {
                @Override
                public Drivers createFromParcel(Parcel source) {
                    return new Drivers(source);
                }

                @Override
                public Drivers[] newArray(int size) {
                    return new Drivers[size];
                }
            };
        }
    }
}

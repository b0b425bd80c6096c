// Helper of the community SDK stand-ins (the app names no class of this name): what the beans
// share, written from the app's calls: equality by id (the page listeners' removeAll), parcelling
// (beans travel in Intent extras) of their public fields, and deep copies through a parcel.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseBean implements Parcelable {
    public String id;

    @SuppressWarnings("unchecked")
    public <T extends BaseBean> T copy() {
        Parcel p = Parcel.obtain();
        try {
            p.writeParcelable(this, 0);
            p.setDataPosition(0);
            return (T) p.readParcelable(BaseBean.class.getClassLoader());
        } finally {
            p.recycle();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o != null && o.getClass() == getClass() && id != null && id.equals(((BaseBean) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /** The public instance fields, by name. */
    private List<Field> fields() {
        List<Field> list = new ArrayList<>();
        for (Field f : getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) list.add(f);
        }
        Collections.sort(list, (a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        try {
            for (Field f : fields()) dest.writeValue(f.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            try {
                ClassLoader loader = BaseBean.class.getClassLoader();
                Constructor<?> c = Class.forName(in.readString(), true, loader).getDeclaredConstructor();
                c.setAccessible(true);
                BaseBean bean = (BaseBean) c.newInstance();
                for (Field f : bean.fields()) f.set(bean, in.readValue(loader));
                return bean;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}

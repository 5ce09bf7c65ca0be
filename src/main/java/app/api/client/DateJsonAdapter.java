package app.api.client;

import T3.n;
import T3.o_2;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Dates travel as epoch milliseconds: getTime() on output, json.h() into Date(long) on input. So
 * 1500 means 1.5 s after the epoch.
 */
public final class DateJsonAdapter implements T3.h_2, o_2 {


    @Override
    public Date deserialize(T3.i_2 json, Type typeOfT, T3.g_2 context) {
        return new Date(json.h());
    }

    public T3.i_2 serialize(Date src, Type typeOfSrc, n context) {
        return new T3.m_2(src.getTime());
    }

    @Override
    public T3.i_2 serialize(Object src, Type typeOfSrc, n context) {
        return serialize((Date) src, typeOfSrc, context);
    }

}

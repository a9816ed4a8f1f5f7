/*
 * Combines nine lists into one TableZip2Bean, for use as the zipper function when nine RxJava
 * sources are zipped; the single INSTANCE is shared because the function keeps no state.
 */
package com.jalrevo.cloudsalebos.utils;

import com.jalrevo.cloudsalebos.bean.TableZip2Bean;

import io.reactivex.functions.Function9;

import java.util.List;

public final class TableZip2BeanFunction implements Function9 <List,List,List,List,List,List,List,List,List,TableZip2Bean>{
    public static final TableZip2BeanFunction INSTANCE =new TableZip2BeanFunction() ;

    private TableZip2BeanFunction() {}

    @Override
    public final TableZip2Bean apply(List t1, List t2, List t3, List t4, List t5, List t6, List t7, List t8, List t9) {
        return new TableZip2Bean(t1,t2,t3,t4,t5,t6,t7,t8,t9);
    }
}

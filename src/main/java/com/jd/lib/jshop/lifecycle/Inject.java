package com.jd.lib.jshop.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Model注解
 * 使用到注解的字段在使用时自动注入最新的Model，注意：框外不要直接修改被注解的字段
 * 在{@link ModelContainer}中统一管理
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Inherited
public @interface Inject {
}

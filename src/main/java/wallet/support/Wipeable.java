package wallet.support;

public interface Wipeable {  // 接口定义，无需修饰符
    void wipe();  // 定义一个无参数、无返回值的抽象方法

    // 注意：没有方法体，也没有任何其他成员。
    // 实现类需重写 wipe() 方法。
}

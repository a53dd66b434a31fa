/*
 * Registers the "com.xd.croper" method channel and a platform view factory for the native crop
 * view, then routes channel calls to the view the factory created most recently. Rotation and
 * ratio calls answer with null at once. A "cropped" call instead hands its pending Result to a
 * CropResultHandler, which answers only when the asynchronous crop finishes.
 */
package app.plugins.crop;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 裁剪插件主类
 * 用于Flutter与Android原生通信
 * 实现了FlutterPlugin和MethodCallHandler接口
 */
public final class CropPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
      private MethodChannel channel;
      private CropViewFactory viewFactory;
    /**
     * 插件附加时调用
     * 用于初始化MethodChannel并注册视图工厂
     * 
     * @param flutterPluginBinding Flutter插件绑定对象
     */
    @Override
    public void onAttachedToEngine( FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
         // 创建MethodChannel，并注册当前类为消息处理器

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.xd.croper");
        // The handler is live before viewFactory is assigned, so calls that arrive early meet the
        // null checks below.
        channel.setMethodCallHandler(this);
        // 初始化视图工厂
        viewFactory = new CropViewFactory( channel);
        // Flutter must request this exact view type string to get a CropView.
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("com.xd.croper/AndroidCropView", viewFactory);
    }

    /**
     * 插件分离时调用
     * 释放资源，清理Channel
     * 
     * @param binding Flutter插件绑定对象
     */
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
      // Only the message handler is removed, and the factory and its view stay referenced.
      if (channel != null) {
            // 移除方法调用处理器
            channel.setMethodCallHandler(null);
        }
    }

    /**
     * 处理来自Flutter的方法调用
     * 
     * @param call 方法调用对象
     * @param result 用于返回结果给Flutter的回调
     */
    @Override
    public void onMethodCall( MethodCall call,  MethodChannel.Result result) {
        // A null method name returns without answering the Result.
        if (call.method == null) {
            return;
        }
        // The switch has no default branch, so an unknown method name gets no reply.
        switch (call.method) {
            case "setRotateRight" -> {
                // The flag only has to be present, because its value is never read and the
                // rotation is always a fixed 90 degrees.
                Boolean animated = (Boolean) call.argument("animated");
                if (animated != null) {
                    if(viewFactory != null) {

                        if(viewFactory.getCropView() != null) {
                            viewFactory.getCropView().rotate((float)90);
                        }
                    }
                }
                result.success(null);
            }
            case "setWHRatio" -> {
                // The cast needs a Double, which the standard codec produces from a Dart double,
                // for example 1.5 for a 3:2 ratio.
                Double ratio = (Double) call.argument("WHRatio");
                if (ratio != null) {
                    if(viewFactory != null) {

                        if(viewFactory.getCropView() != null) {
                            viewFactory.getCropView().setAspectRatio(ratio);
                        }
                    }
                }
                result.success(null);
            }
            case "cropped" -> {
                // 处理裁剪图片操作
                if(viewFactory != null) {

                    if(viewFactory.getCropView() != null) {
                        // The Result is answered later by CropResultHandler. When no view exists,
                        // this branch returns without answering.
                        viewFactory.getCropView().cropImage(new CropResultHandler(
                                result));
                    }
                }
            }
        }
    }
}

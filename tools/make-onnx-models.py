#!/usr/bin/python3
"""Writes the small ONNX models (and their label files) that the app loads from src/main/assets.

The real models are not part of the project. These stand-ins keep the input/output names and shapes
that the code reads (see the *DataProcess classes in br.com.branovia.app.vp_libantifraude) and
compute their outputs from the frame, so results change with what the camera sees:

- YOLOX detectors ([1,3,S,S] BGR 0..255 -> [1, anchors, 5+classes], anchors for strides 8/16/32,
  rows stride 8 first, then row by row): each grid cell is described by the mean and the standard
  deviation of its B, G, R values; a 1x1 convolution of these six numbers gives the box offsets
  (raw, decoded by the app) and the objectness/class logits, which go through a Sigmoid. Only the
  stride-32 cells can report an object (a large negative objectness bias on the finer strides).
- Classifiers ([1,3,224,224] ImageNet-normalised RGB -> [1, classes] logits): the same six image
  statistics over the whole frame, then a Gemm.

Run with Debian's python3-onnx:  /usr/bin/python3 tools/make-onnx-models.py [assets dir]
"""
import math
import os
import sys

import numpy as np
import onnx
from onnx import TensorProto, helper, numpy_helper

OPSET = 17
STRIDES = (8, 16, 32)
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


# ---------------------------------------------------------------------------------------------
# Shared pieces
# ---------------------------------------------------------------------------------------------

def _const(name, array):
    return numpy_helper.from_array(np.asarray(array, dtype=np.float32), name)


def _save(model_graph, path):
    model = helper.make_model(model_graph, opset_imports=[helper.make_opsetid("", OPSET)],
                              producer_name="make-onnx-models")
    model.ir_version = 8
    onnx.checker.check_model(model)
    onnx.save(model, path)
    print("%-45s %6d bytes" % (os.path.relpath(path, ROOT), os.path.getsize(path)))


def _write_labels(path, labels):
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(labels) + "\n")
    print("%-45s %6d labels" % (os.path.relpath(path, ROOT), len(labels)))


def _yolox(path, input_size, n_classes, weights, bias, box_cells=3.0):
    """YOLOX-shaped detector. weights: [5+n, 6] over features (mB, mG, mR, sB, sG, sR), each 0..1
    (mean/255, std/128); bias: [5+n]. Returns nothing; writes the model to path."""
    n_out = 5 + n_classes
    w = np.asarray(weights, dtype=np.float32).reshape(n_out, 6, 1, 1)
    inits = [
        _const("head_w", w),
        _const("head_b", bias),
        _const("inv255", [1.0 / 255.0]),
        _const("inv128", [1.0 / 128.0]),
        numpy_helper.from_array(np.array([4, n_classes + 1], dtype=np.int64), "split_sizes"),
    ]
    nodes = [helper.make_node("Mul", ["images", "images"], ["sq"])]
    rows = []
    for s in STRIDES:
        g = input_size // s
        p = "s%d_" % s
        # Per-stride offsets: boxes box_cells cells wide, objectness off for strides 8 and 16.
        off = np.zeros(n_out, dtype=np.float32)
        off[2] = off[3] = math.log(box_cells)
        off[4] = 0.0 if s == 32 else -20.0
        inits += [_const(p + "off", off),
                  numpy_helper.from_array(np.array([1, n_out, g * g], dtype=np.int64), p + "shape")]
        nodes += [
            helper.make_node("AveragePool", ["images"], [p + "mean"], kernel_shape=[s, s], strides=[s, s]),
            helper.make_node("AveragePool", ["sq"], [p + "msq"], kernel_shape=[s, s], strides=[s, s]),
            helper.make_node("Mul", [p + "mean", p + "mean"], [p + "mean2"]),
            helper.make_node("Sub", [p + "msq", p + "mean2"], [p + "var"]),
            helper.make_node("Relu", [p + "var"], [p + "varp"]),
            helper.make_node("Sqrt", [p + "varp"], [p + "std"]),
            helper.make_node("Mul", [p + "mean", "inv255"], [p + "fm"]),
            helper.make_node("Mul", [p + "std", "inv128"], [p + "fs"]),
            helper.make_node("Concat", [p + "fm", p + "fs"], [p + "feat"], axis=1),
            helper.make_node("Conv", [p + "feat", "head_w", "head_b"], [p + "head"], kernel_shape=[1, 1]),
            helper.make_node("Reshape", [p + "head", p + "shape"], [p + "flat"]),
            helper.make_node("Transpose", [p + "flat"], [p + "rows"], perm=[0, 2, 1]),
            helper.make_node("Add", [p + "rows", p + "off"], [p + "out"]),
        ]
        rows.append(p + "out")
    nodes += [
        helper.make_node("Concat", rows, ["raw"], axis=1),
        helper.make_node("Split", ["raw", "split_sizes"], ["box", "logits"], axis=2),
        helper.make_node("Sigmoid", ["logits"], ["scores"]),
        helper.make_node("Concat", ["box", "scores"], ["output"], axis=2),
    ]
    anchors = sum((input_size // s) ** 2 for s in STRIDES)
    graph = helper.make_graph(
        nodes, "yolox_standin",
        [helper.make_tensor_value_info("images", TensorProto.FLOAT, [1, 3, input_size, input_size])],
        [helper.make_tensor_value_info("output", TensorProto.FLOAT, [1, anchors, n_out])],
        inits)
    _save(graph, path)


def _head(n_classes):
    """Zero weights; box offsets centred in the cell (0.5)."""
    w = np.zeros((5 + n_classes, 6), dtype=np.float32)
    b = np.zeros(5 + n_classes, dtype=np.float32)
    b[0] = b[1] = 0.5
    return w, b


def _classifier(path, n_out, weights, bias):
    """[1,3,224,224] normalised RGB -> [1, n_out] logits from (mR, mG, mB, sR, sG, sB)."""
    inits = [_const("fc_w", np.asarray(weights, dtype=np.float32).reshape(6, n_out)),
             _const("fc_b", np.asarray(bias, dtype=np.float32).reshape(n_out))]
    nodes = [
        helper.make_node("ReduceMean", ["input"], ["mean"], axes=[2, 3], keepdims=0),
        helper.make_node("Mul", ["input", "input"], ["sq"]),
        helper.make_node("ReduceMean", ["sq"], ["msq"], axes=[2, 3], keepdims=0),
        helper.make_node("Mul", ["mean", "mean"], ["mean2"]),
        helper.make_node("Sub", ["msq", "mean2"], ["var"]),
        helper.make_node("Relu", ["var"], ["varp"]),
        helper.make_node("Sqrt", ["varp"], ["std"]),
        helper.make_node("Concat", ["mean", "std"], ["feat"], axis=1),
        helper.make_node("Gemm", ["feat", "fc_w", "fc_b"], ["output"]),
    ]
    graph = helper.make_graph(
        nodes, "classifier_standin",
        [helper.make_tensor_value_info("input", TensorProto.FLOAT, [1, 3, 224, 224])],
        [helper.make_tensor_value_info("output", TensorProto.FLOAT, [1, n_out])],
        inits)
    _save(graph, path)


# Feature columns of the YOLOX heads
MB, MG, MR, SB, SG, SR = range(6)


# ---------------------------------------------------------------------------------------------
# One function per model
# ---------------------------------------------------------------------------------------------

OBSTRUCAO_LABELS = ["dedo", "objeto"]


def make_obstrucao(assets):
    """obstrucao_yolox_nano_v4.onnx: 320, 2100 anchors x 7. A dark, flat cell (lens covered) is an
    obstruction; reddish ones are a finger ("dedo"), the rest an object."""
    w, b = _head(len(OBSTRUCAO_LABELS))
    w[4, [MB, MG, MR]] = -6.0
    w[4, [SB, SG, SR]] = -4.0
    b[4] = 2.5
    w[5, MR], w[5, MB], b[5] = 8.0, -8.0, 1.0
    w[6, MR], w[6, MB], b[6] = -8.0, 8.0, 1.0
    _yolox(os.path.join(assets, "obstrucao_yolox_nano_v4.onnx"), 320, len(OBSTRUCAO_LABELS), w, b)
    _write_labels(os.path.join(assets, "obstrucao.txt"), OBSTRUCAO_LABELS)


COCO_LABELS = [
    "person", "bicycle", "car", "motorcycle", "airplane", "bus", "train", "truck", "boat",
    "traffic light", "fire hydrant", "stop sign", "parking meter", "bench", "bird", "cat", "dog",
    "horse", "sheep", "cow", "elephant", "bear", "zebra", "giraffe", "backpack", "umbrella",
    "handbag", "tie", "suitcase", "frisbee", "skis", "snowboard", "sports ball", "kite",
    "baseball bat", "baseball glove", "skateboard", "surfboard", "tennis racket", "bottle",
    "wine glass", "cup", "fork", "knife", "spoon", "bowl", "banana", "apple", "sandwich", "orange",
    "broccoli", "carrot", "hot dog", "pizza", "donut", "cake", "chair", "couch", "potted plant",
    "bed", "dining table", "toilet", "tv", "laptop", "mouse", "remote", "keyboard", "cell phone",
    "microwave", "oven", "toaster", "sink", "refrigerator", "book", "clock", "vase", "scissors",
    "teddy bear", "hair drier", "toothbrush"]


def make_yolox(assets):
    """yolox_nano.onnx: 416, 3549 anchors x 85 (COCO 80). A strongly coloured, textured cell is a
    vehicle: red -> car, blue -> truck, yellow -> bus, dark -> motorcycle; grey -> person."""
    w, b = _head(len(COCO_LABELS))
    w[4, [SB, SG, SR]] = 4.0
    w[4, MR], w[4, MG], w[4, MB] = 3.0, -1.5, 3.0
    b[4] = -3.0
    b[5:] = -4.0
    cls = {name: 5 + i for i, name in enumerate(COCO_LABELS)}
    w[cls["car"], [MR, MG, MB]] = [10.0, -5.0, -5.0]
    w[cls["truck"], [MR, MG, MB]] = [-5.0, -5.0, 10.0]
    w[cls["bus"], [MR, MG, MB]] = [5.0, 5.0, -10.0]
    w[cls["motorcycle"], [MR, MG, MB]] = [-4.0, -4.0, -4.0]
    b[cls["motorcycle"]] = 1.0
    b[cls["person"]] = 0.0
    _yolox(os.path.join(assets, "yolox_nano.onnx"), 416, len(COCO_LABELS), w, b)
    _write_labels(os.path.join(assets, "yolox.txt"), COCO_LABELS)


CAR_PARTS_LABELS = [
    "back-bumper", "back-windshield", "front-bumper", "grille", "hood", "license-plate", "trunk",
    "windshield", "left_back-door", "left_back-wheel", "left_back-window", "left_fender",
    "left_front-door", "left_front-wheel", "left_front-window", "left_headlight", "left_mirror",
    "left_quarter-panel", "left_rocker-panel", "left_tail-light", "right_back-door",
    "right_back-wheel", "right_back-window", "right_fender", "right_front-door",
    "right_front-wheel", "right_front-window", "right_headlight", "right_mirror",
    "right_quarter-panel", "right_rocker-panel", "right_tail-light"]

BIKE_PARTS_LABELS = [
    "Brake_Lever", "Brake_Pedal", "Carrier", "Chain_Cover", "Clutch_Lever", "Fork_Assembly",
    "Front_Mudguard", "Front_Tyre", "Front_Wheel_Rim", "Gear_Shifter", "Handle_Bar", "Headlight",
    "Left_Cover", "Left_Cowl", "Left_Crank_Case", "Left_Front_Indicator",
    "Left_Front_Rider_Footrest", "Left_Grip", "Left_Mirror", "Left_Rear_Indicator",
    "Left_Rear_Pillion_Footrest", "Left_Switch", "Left_Tank_Cover", "Lock_Set", "Meter_Assembly",
    "Rear_Mudguard", "Rear_Shocker", "Rear_Tyre", "Rear_Wheel_Rim", "Right_Cover", "Right_Cowl",
    "Right_Crank_Case", "Right_Front_Indicator", "Right_Front_Rider_Footrest", "Right_Grip",
    "Right_Mirror", "Right_Rear_Indicator", "Right_Rear_Pillion_Footrest", "Right_Switch",
    "Right_Tank_Cover", "Saree_Guard", "Seat", "Side_Stand", "Silencer_Cover", "Silencer_Muffler",
    "Swing_Arm", "Taillight", "Visor", "Windscreen"]


def _parts_head(n_classes, seed):
    """Textured cells are parts; which part follows the cell's colour and texture (fixed random
    projection, so neighbouring colours give neighbouring parts)."""
    w, b = _head(n_classes)
    w[4, [SB, SG, SR]] = 5.0
    b[4] = -2.0
    rng = np.random.RandomState(seed)
    w[5:, :] = rng.uniform(-6.0, 6.0, size=(n_classes, 6)).astype(np.float32)
    b[5:] = rng.uniform(-1.0, 1.0, size=n_classes).astype(np.float32)
    return w, b


def make_car_parts(assets):
    """car_parts_yolox_nano_v1.onnx: 640, 8400 anchors x (5+32)."""
    w, b = _parts_head(len(CAR_PARTS_LABELS), 11)
    _yolox(os.path.join(assets, "car_parts_yolox_nano_v1.onnx"), 640, len(CAR_PARTS_LABELS), w, b)
    _write_labels(os.path.join(assets, "car_parts_labels.txt"), CAR_PARTS_LABELS)


def make_bike_parts(assets):
    """motorcycle_parts_yolox_nano_v1.onnx: 640, 8400 anchors x (5+49)."""
    w, b = _parts_head(len(BIKE_PARTS_LABELS), 23)
    _yolox(os.path.join(assets, "motorcycle_parts_yolox_nano_v1.onnx"), 640, len(BIKE_PARTS_LABELS), w, b)
    _write_labels(os.path.join(assets, "bike_parts_labels.txt"), BIKE_PARTS_LABELS)


def make_recaptura(assets):
    """recaptura.onnx: [1,3,224,224] -> [1,1] logit, sigmoid >= 0.5 = original photo. A bluish,
    bright, flat frame (a screen) gives a negative logit."""
    # rows: mR, mG, mB, sR, sG, sB (ImageNet-normalised values)
    w = [[1.5], [-0.5], [-2.0], [0.4], [0.4], [0.4]]
    _classifier(os.path.join(assets, "recaptura.onnx"), 1, w, [1.0])


ORIENTACAO_LABELS = ["DIANTEIRA", "LATERAL_DIREITA", "LATERAL_ESQUERDA", "TRASEIRA"]


def make_orientacao(assets):
    """orientacao_avaria_010_mobilenetv3.onnx: [1,3,224,224] -> [1,4] multi-label logits. Red
    dominant -> DIANTEIRA, green -> LATERAL_ESQUERDA, blue -> TRASEIRA, strong texture ->
    LATERAL_DIREITA; a grey flat frame stays near 0.5 everywhere."""
    w = np.zeros((6, 4), dtype=np.float32)
    w[0:3, 0] = [2.0, -1.0, -1.0]
    w[0:3, 2] = [-1.0, 2.0, -1.0]
    w[0:3, 3] = [-1.0, -1.0, 2.0]
    w[3:6, 1] = 1.5
    _classifier(os.path.join(assets, "orientacao_avaria_010_mobilenetv3.onnx"), 4, w, [0.0, -3.0, 0.0, 0.0])
    _write_labels(os.path.join(assets, "orientacao_mobilenetv3.txt"), ORIENTACAO_LABELS)


def _save_model(model, path):
    onnx.checker.check_model(model)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    onnx.save(model, path)
    print("%-45s %6d bytes" % (os.path.relpath(path, ROOT), os.path.getsize(path)))


def make_antispoofing(assets):
    """assets/antispoofing/antispoofing_dinov2_v10.onnx (core/fas/dino/AntiSpoofingDino.kt).

    Inputs (raw RGB 0..255, NCHW): imagem 1x3x168x168 (tight face crop), rosto_27 and rosto_40
    1x3x80x80 (wider crops). Outputs, each 1x1 float:
      prob_real      sigmoid(grain - 4), grain the mean absolute difference between neighbouring
                     values (across and down, each capped at 16 so that the edges of eyes and mouth
                     weigh little) in the inner face, rows and columns 42..125 of imagem: skin seen
                     by a camera has grain, a flat picture of a face (a print, a screen) none;
      real           prob_real > limite, as 0/1;
      nota_antigo    mean over rosto_27 and rosto_40 of sigmoid((mean absolute deviation - 20) / 6):
                     the spread of the scene around the face;
      oculos_escuros sigmoid((40 - mean of the eye band, rows 56..83) / 4): near-black eyes;
      mascara_facial sigmoid((10 - deviation of the mouth band, rows 110..149) / 3): a plain
                     surface over the mouth.
    Metadata: tamanho_entrada=168, limite, veto_app, limite_oculos_escuros, limite_mascara_facial.
    """
    limite, veto, corte_oculos, corte_mascara = 0.513496, 0.5, 0.971389, 0.5
    inputs = [
        helper.make_tensor_value_info("imagem", TensorProto.FLOAT, [1, 3, 168, 168]),
        helper.make_tensor_value_info("rosto_27", TensorProto.FLOAT, [1, 3, 80, 80]),
        helper.make_tensor_value_info("rosto_40", TensorProto.FLOAT, [1, 3, 80, 80]),
    ]
    outputs = [helper.make_tensor_value_info(n, TensorProto.FLOAT, [1, 1]) for n in
               ("prob_real", "real", "nota_antigo", "oculos_escuros", "mascara_facial")]
    inits = [
        _const("c20", 20.0), _const("c6", 6.0), _const("c16", 16.0), _const("c40", 40.0), _const("c4", 4.0),
        _const("c10", 10.0), _const("c3", 3.0), _const("c2", 2.0), _const("limite", limite),
        numpy_helper.from_array(np.array([1, 1], dtype=np.int64), "shape11"),
        numpy_helper.from_array(np.array([56], dtype=np.int64), "olho_ini"),
        numpy_helper.from_array(np.array([84], dtype=np.int64), "olho_fim"),
        numpy_helper.from_array(np.array([110], dtype=np.int64), "boca_ini"),
        numpy_helper.from_array(np.array([150], dtype=np.int64), "boca_fim"),
        numpy_helper.from_array(np.array([2], dtype=np.int64), "eixo_linhas"),
        numpy_helper.from_array(np.array([42, 42], dtype=np.int64), "centro_ini"),
        numpy_helper.from_array(np.array([126, 126], dtype=np.int64), "centro_fim"),
        numpy_helper.from_array(np.array([2, 3], dtype=np.int64), "eixos_hw"),
    ]
    nodes = []

    def desvio(x, out):
        """Mean absolute deviation of x over all its values, as 1x1."""
        nodes.extend([
            helper.make_node("ReduceMean", [x], [out + "_m"], axes=[1, 2, 3], keepdims=1),
            helper.make_node("Sub", [x, out + "_m"], [out + "_d"]),
            helper.make_node("Abs", [out + "_d"], [out + "_a"]),
            helper.make_node("ReduceMean", [out + "_a"], [out + "_r"], axes=[1, 2, 3], keepdims=1),
            helper.make_node("Reshape", [out + "_r", "shape11"], [out]),
        ])

    def nota(x, out):
        desvio(x, out + "_dev")
        nodes.extend([
            helper.make_node("Sub", [out + "_dev", "c20"], [out + "_s"]),
            helper.make_node("Div", [out + "_s", "c6"], [out + "_z"]),
            helper.make_node("Sigmoid", [out + "_z"], [out]),
        ])

    # Inner face: the centre half of the tight crop; neighbours across (axis 3) and down (axis 2).
    nodes.append(helper.make_node("Slice", ["imagem", "centro_ini", "centro_fim", "eixos_hw"], ["centro"]))
    for eixo, nome in ((3, "dx"), (2, "dy")):
        inits.extend([numpy_helper.from_array(np.array([0], dtype=np.int64), nome + "_ini0"),
                      numpy_helper.from_array(np.array([83], dtype=np.int64), nome + "_fim0"),
                      numpy_helper.from_array(np.array([1], dtype=np.int64), nome + "_ini1"),
                      numpy_helper.from_array(np.array([84], dtype=np.int64), nome + "_fim1"),
                      numpy_helper.from_array(np.array([eixo], dtype=np.int64), nome + "_eixo")])
        nodes.extend([
            helper.make_node("Slice", ["centro", nome + "_ini0", nome + "_fim0", nome + "_eixo"], [nome + "_a"]),
            helper.make_node("Slice", ["centro", nome + "_ini1", nome + "_fim1", nome + "_eixo"], [nome + "_b"]),
            helper.make_node("Sub", [nome + "_b", nome + "_a"], [nome + "_d"]),
            helper.make_node("Abs", [nome + "_d"], [nome + "_abs"]),
            helper.make_node("Clip", [nome + "_abs", "", "c16"], [nome + "_clip"]),
            helper.make_node("ReduceMean", [nome + "_clip"], [nome + "_m"], axes=[1, 2, 3], keepdims=1),
            helper.make_node("Reshape", [nome + "_m", "shape11"], [nome]),
        ])
    nodes.extend([
        helper.make_node("Add", ["dx", "dy"], ["grao_soma"]),
        helper.make_node("Div", ["grao_soma", "c2"], ["grao"]),
        helper.make_node("Sub", ["grao", "c4"], ["grao_z"]),
        helper.make_node("Sigmoid", ["grao_z"], ["prob_real"]),
    ])
    nodes.extend([
        helper.make_node("Greater", ["prob_real", "limite"], ["real_b"]),
        helper.make_node("Cast", ["real_b"], ["real"], to=TensorProto.FLOAT),
    ])
    nota("rosto_27", "nota27")
    nota("rosto_40", "nota40")
    nodes.extend([
        helper.make_node("Add", ["nota27", "nota40"], ["nota_soma"]),
        helper.make_node("Div", ["nota_soma", "c2"], ["nota_antigo"]),
    ])
    # Eye band: darkness.
    nodes.extend([
        helper.make_node("Slice", ["imagem", "olho_ini", "olho_fim", "eixo_linhas"], ["olhos"]),
        helper.make_node("ReduceMean", ["olhos"], ["olhos_m"], axes=[1, 2, 3], keepdims=1),
        helper.make_node("Reshape", ["olhos_m", "shape11"], ["olhos_r"]),
        helper.make_node("Sub", ["c40", "olhos_r"], ["olhos_s"]),
        helper.make_node("Div", ["olhos_s", "c4"], ["olhos_z"]),
        helper.make_node("Sigmoid", ["olhos_z"], ["oculos_escuros"]),
    ])
    # Mouth band: flatness.
    nodes.append(helper.make_node("Slice", ["imagem", "boca_ini", "boca_fim", "eixo_linhas"], ["boca"]))
    desvio("boca", "boca_dev")
    nodes.extend([
        helper.make_node("Sub", ["c10", "boca_dev"], ["boca_s"]),
        helper.make_node("Div", ["boca_s", "c3"], ["boca_z"]),
        helper.make_node("Sigmoid", ["boca_z"], ["mascara_facial"]),
    ])

    graph = helper.make_graph(nodes, "antispoofing_dinov2_v10_standin", inputs, outputs, inits)
    model = helper.make_model(graph, opset_imports=[helper.make_opsetid("", OPSET)],
                              producer_name="make-onnx-models.py")
    model.ir_version = 8
    model.doc_string = "Stand-in for the DINOv2 anti-spoofing model: plain statistics of the inputs."
    for k, v in (("tamanho_entrada", "168"), ("limite", str(limite)), ("veto_app", str(veto)),
                 ("limite_oculos_escuros", str(corte_oculos)), ("limite_mascara_facial", str(corte_mascara))):
        model.metadata_props.add(key=k, value=v)
    _save_model(model, os.path.join(assets, "antispoofing", "antispoofing_dinov2_v10.onnx"))


MODELS = [make_obstrucao, make_yolox, make_recaptura, make_orientacao, make_car_parts, make_bike_parts,
          make_antispoofing]


def main():
    assets = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "src", "main", "assets")
    os.makedirs(assets, exist_ok=True)
    for make in MODELS:
        make(assets)


if __name__ == "__main__":
    main()

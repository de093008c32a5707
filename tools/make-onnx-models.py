#!/usr/bin/python3
"""Writes the small ONNX models that stand in for the app's trained models (src/main/assets).

The trained models are not in the repository. Each stand-in has the input and output names, shapes
and metadata the code checks, and computes its outputs from its inputs with a few plain operators,
so the code's own pre- and post-processing runs through onnxruntime on real numbers. One function
per model. Needs Debian's python3-onnx (run with /usr/bin/python3).

Usage: tools/make-onnx-models.py [project dir]   (default: the parent of tools/)
"""
import os
import sys

import numpy as np
import onnx
from onnx import TensorProto, helper, numpy_helper

OPSET = 13


def const(name, value):
    return numpy_helper.from_array(np.array(value, dtype=np.float32), name)


def save(model, path):
    onnx.checker.check_model(model)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    onnx.save(model, path)
    print("wrote %s (%d bytes)" % (path, os.path.getsize(path)))


def antispoofing_dinov2(project):
    """assets/antispoofing/antispoofing_dinov2_v10.onnx (core/fas/dino/AntiSpoofingDino.kt).

    Inputs (raw RGB 0..255, NCHW): imagem 1x3x168x168 (tight face crop), rosto_27 and rosto_40
    1x3x80x80 (wider crops). Outputs, each 1x1 float:
      prob_real      sigmoid((mean absolute deviation of imagem - 20) / 6): a textured face scores
                     high, a flat picture low;
      real           prob_real > limite, as 0/1;
      nota_antigo    mean of the same score over rosto_27 and rosto_40;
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
        const("c20", 20.0), const("c6", 6.0), const("c40", 40.0), const("c4", 4.0),
        const("c10", 10.0), const("c3", 3.0), const("c2", 2.0), const("limite", limite),
        numpy_helper.from_array(np.array([1, 1], dtype=np.int64), "shape11"),
        numpy_helper.from_array(np.array([56], dtype=np.int64), "olho_ini"),
        numpy_helper.from_array(np.array([84], dtype=np.int64), "olho_fim"),
        numpy_helper.from_array(np.array([110], dtype=np.int64), "boca_ini"),
        numpy_helper.from_array(np.array([150], dtype=np.int64), "boca_fim"),
        numpy_helper.from_array(np.array([2], dtype=np.int64), "eixo_linhas"),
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

    nota("imagem", "prob_real")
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
    save(model, os.path.join(project, "src/main/assets/antispoofing/antispoofing_dinov2_v10.onnx"))


def main():
    project = sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    antispoofing_dinov2(project)


if __name__ == "__main__":
    main()
